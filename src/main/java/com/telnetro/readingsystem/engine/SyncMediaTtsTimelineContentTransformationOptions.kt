/*
 * Holds two content-transformation settings and reads and writes them as fields inside an object
 * that the caller opens and closes. normalizeQuotationMarks defaults to true in both the
 * constructor and parse.
 */
package com.telnetro.readingsystem.engine

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

data class SyncMediaTtsTimelineContentTransformationOptions(val imageAltTextPrefix: String? = null, val normalizeQuotationMarks: Boolean = true) {
    companion object {
        fun parse(node: ObjectNode): SyncMediaTtsTimelineContentTransformationOptions {
            // takeIf drops a JSON null node, so the prefix becomes null rather than the text that
            // asText returns for a null node.
            return SyncMediaTtsTimelineContentTransformationOptions(imageAltTextPrefix = node.get("imageAltTextPrefix")?.takeIf { !it.isNull }?.asText(), normalizeQuotationMarks = node.get("normalizeQuotationMarks")?.asBoolean() ?: true)
        }

    }

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // A null prefix is left out entirely rather than written as null. parse gives null for a
        // missing key, so the value still reads back as null.
        if (this.imageAltTextPrefix != null) {
            generator.writeFieldName("imageAltTextPrefix")
            generator.writeString(this.imageAltTextPrefix)
        }
        generator.writeFieldName("normalizeQuotationMarks")
        generator.writeBoolean(this.normalizeQuotationMarks)
    }

}
