/*
 * Carries a publication's clipboard copy permission and moves it to and from JSON with Jackson.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/** Writes its fields only; the caller opens and closes the object. */
data class ReaderPublicationClipboardOptions(
    val allowCopy: Boolean = true,
) {
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("allowCopy")
        generator.writeBoolean(this.allowCopy)
    }

    companion object {
        fun parse(node: ObjectNode): ReaderPublicationClipboardOptions {
            // The constructor defaults allowCopy to true, but parse still requires the key: a
            // missing key throws IOException, while an explicit JSON null is read by Jackson's
            // asBoolean as false.
            val allowCopy: Boolean = node.get("allowCopy")?.let { n -> n.asBoolean() }
            ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationClipboardOptions: 'allowCopy'")
            return ReaderPublicationClipboardOptions(allowCopy = allowCopy)
        }
    }
}
