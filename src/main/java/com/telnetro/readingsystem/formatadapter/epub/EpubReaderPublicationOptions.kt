/*
 * Options for opening an EPUB publication, written as JSON fields and read back with defaults for
 * anything missing. Parsing an empty object gives the same values as the constructor's defaults:
 * default clipboard options, fallbacks allowed and no locator URL.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.readingsystem.base.ReaderPublicationClipboardOptions
import java.io.IOException

/**
 * Options of an EPUB publication in the reader. serialize writes fields only.
 */
data class EpubReaderPublicationOptions(
    val clipboardOptions: ReaderPublicationClipboardOptions = ReaderPublicationClipboardOptions(),
    val allowCompatibilityFallbacks: Boolean = true,
    val defaultLocatorUrl: String? = null,
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // clipboardOptions is always written, wrapped in an object because its serialize writes
        // fields only.
        generator.writeFieldName("clipboardOptions")
        generator.writeStartObject()
        clipboardOptions.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("allowCompatibilityFallbacks")
        generator.writeBoolean(allowCompatibilityFallbacks)
        // A null URL is left out rather than written as null.
        if (defaultLocatorUrl != null) {
            generator.writeFieldName("defaultLocatorUrl")
            generator.writeString(defaultLocatorUrl)
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): EpubReaderPublicationOptions {
            // A missing field falls back to the default. A present value that is not an object,
            // including JSON null, throws.
            val clipboardOptions = node.get("clipboardOptions")?.let {
                if (it !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing ReaderPublicationClipboardOptions. Actual: $it")
                ReaderPublicationClipboardOptions.parse(it)
            } ?: ReaderPublicationClipboardOptions()
            // Only a missing field keeps the default true. A present value goes through asBoolean,
            // so 0 or JSON null gives false.
            val allowCompatibilityFallbacks = node.get("allowCompatibilityFallbacks")?.asBoolean() ?: true
            val defaultLocatorUrl = node.get("defaultLocatorUrl")?.takeUnless { it.isNull }?.asText()
            return EpubReaderPublicationOptions(clipboardOptions, allowCompatibilityFallbacks, defaultLocatorUrl)
        }
    }
}
