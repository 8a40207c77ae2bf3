package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Defines the algorithm used to estimate the number of pages in an EPUB document.
 *
 * @property type Specifies the type of algorithm used for the page count estimation.
 */
sealed class EpubPageCountEstimationAlgorithm(val type: EpubPageCountEstimationAlgorithmType) {
    /**
     * The algorithm estimates the number of pages based on file size.
     */
    data object FileSize : EpubPageCountEstimationAlgorithm(EpubPageCountEstimationAlgorithmType.FILE_SIZE) {
        /**
         * FileSize has no options, so the node is ignored and the single instance is returned.
         */
        fun parse(node: ObjectNode): FileSize {
            return FileSize
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }
    }

    /**
     * The algorithm estimates the number of pages based on the number of characters in the EPUB document.
     *
     * @param options Configuration options for character-based page count estimation.
     */
    data class Character(
        val options: EpubCharacterPageCountEstimationOptions = EpubCharacterPageCountEstimationOptions()
    ) : EpubPageCountEstimationAlgorithm(EpubPageCountEstimationAlgorithmType.CHARACTERS) {
        /**
         * The "type" field is written first by super, then the options are written as a nested
         * object. The enclosing object is still left to the caller.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("options")
            generator.writeStartObject()
            options.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            fun parse(node: ObjectNode): Character {
                val optionsNode = node["options"]
                // Absent options fall back to defaults. An explicit JSON null is not an
                // ObjectNode, so it throws.
                val options = if (optionsNode == null) {
                    EpubCharacterPageCountEstimationOptions()
                } else {
                    if (optionsNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing EpubCharacterPageCountEstimationOptions. Actual: $optionsNode")
                    }
                    EpubCharacterPageCountEstimationOptions.parse(optionsNode)
                }
                return Character(options)
            }
        }
    }

    /**
     * Writes only the "type" discriminator field. Subclasses call this first and then append their
     * own fields.
     */
    open fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("type")
        type.serialize(generator)
    }
}
