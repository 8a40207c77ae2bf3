/*
 * Holds the custom CSS for the PDF text layer and converts it to and from JSON. The serializer
 * writes only the field, and the enclosing options type opens the object around it.
 */
package com.telnetro.readingsystem.formatadapter.pdf

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

data class PdfTextLayerOptions(
    val customCss: String? = null,
) {

    /*
        Serialize this class to JSON code on the following format:

        {
            "customCss": string | null
        }
     */

    fun serialize(generator: JsonGenerator) {
        // The key is always written, with an explicit null when no CSS is set, unlike
        // defaultLocatorUrl, which is left out.
        if (customCss != null) {
            generator.writeFieldName("customCss")
            generator.writeString(customCss)
        } else {
            generator.writeNullField("customCss")
        }
    }

    companion object {
        fun parse(node: ObjectNode): PdfTextLayerOptions {
            // The isNull check maps JSON null back to Kotlin null; without it, asText would turn a
            // NullNode into the text "null".
            val customCss = node.get("customCss")?.let { if (it.isNull) null else it.asText() }

            return PdfTextLayerOptions(
                customCss = customCss,
            )
        }
    }
}
