/*
 * Top-level options that turn sectioning on and choose its algorithm. Parsing reads the algorithm
 * object's "type" string and passes that object to the matching subclass parser. Serialization
 * nests the algorithm in its own object because the algorithm writes bare fields. Defaults are a
 * default Selector with sectioning disabled.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.telnetro.readingsystem.formatadapter.epub.EpubDocumentSectioningAlgorithm.Selector
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class EpubDocumentSectioningOptions(
    val algorithm: EpubDocumentSectioningAlgorithm = Selector(),
    val enabled: Boolean = false
) {
    companion object {
        fun parse(node: ObjectNode): EpubDocumentSectioningOptions {
            // If "algorithm" is absent, the default selector is used. If it is present, it must be
            // an object, or the parse throws.
            val algorithm = when (val it = node.get("algorithm")) {
                null -> {
                    Selector()
                }
                is ObjectNode -> {
                    // A missing "type" gives null, which falls to the else branch and throws. The
                    // string is matched directly here rather than through
                    // EpubDocumentSectioningAlgorithmType.parse.
                    val subtype = it.get("type")?.asText()
                    when (subtype) {
                        "SELECTOR" -> {
                            Selector.parse(it)
                        }
                        else -> {
                            throw IOException(
                                "JsonParser: Unknown subtype value when parsing EpubDocumentSectioningAlgorithm: '$subtype\'"
                            )
                        }
                    }
                }
                else -> {
                    throw IOException(
                        "JsonParser: Expected an object when parsing EpubDocumentSectioningAlgorithm. Actual: $it"
                    )
                }
            }
            // If "enabled" is absent, sectioning stays off.
            val enabled = node.get("enabled")?.asBoolean() ?: false
            return EpubDocumentSectioningOptions(
                algorithm = algorithm,
                enabled = enabled
            )
        }
    }

    /**
     * Writes bare fields, so the caller supplies the enclosing start and end of the object.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("algorithm")
        // The start and end of the object are written here because algorithm.serialize writes only
        // fields.
        generator.writeStartObject()
        algorithm.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("enabled")
        generator.writeBoolean(enabled)
    }
}
