/*
 * Models how a content display area is sized as one of three closed variants, each bound to a
 * ContentDisplayAreaType, and converts them to and from JSON with Jackson. Serializing writes the
 * shared "type" field first and then any field of the variant. Parsing fills the variant fields
 * from an ObjectNode and uses the default when a key is absent.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

public sealed class ContentDisplayAreaOptions(
    public val type: ContentDisplayAreaType,
) {

    /**
     * Writes field names only, so the caller must already have opened a JSON object and must close
     * it afterwards.
     */
    public open fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("type")
        type.serialize(generator)
    }

    public data class AspectRatio(
        public val aspectRatio: Double = 0.66666666666,
    ) : ContentDisplayAreaOptions(ContentDisplayAreaType.ASPECT_RATIO) {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("aspectRatio")
            generator.writeNumber(aspectRatio)
        }

        public companion object {
            public fun parse(node: ObjectNode): AspectRatio {
                val aspectRatioNode = node.get("aspectRatio")
                // Only a missing key takes the default; an explicit JSON null comes back as a
                // NullNode, whose asDouble gives 0.0. The "type" field is not read here.
                val aspectRatio = if (aspectRatioNode == null) 0.66666666666 else aspectRatioNode.asDouble()

                return AspectRatio(
                    aspectRatio = aspectRatio,
                )
            }
        }
    }

    public data class CalculatedFromPublication(
        public val fallbackAspectRatio: Double = 0.66666666666,
    ) : ContentDisplayAreaOptions(ContentDisplayAreaType.CALCULATED_FROM_PUBLICATION_CONTENT) {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("fallbackAspectRatio")
            generator.writeNumber(fallbackAspectRatio)
        }

        public companion object {
            public fun parse(node: ObjectNode): CalculatedFromPublication {
                val fallbackAspectRatioNode = node.get("fallbackAspectRatio")
                val fallbackAspectRatio = if (fallbackAspectRatioNode == null) 0.66666666666 else fallbackAspectRatioNode.asDouble()

                return CalculatedFromPublication(
                    fallbackAspectRatio = fallbackAspectRatio,
                )
            }
        }
    }

    public data object Fill : ContentDisplayAreaOptions(ContentDisplayAreaType.FILL) {

        /**
         * Ignores the node and returns the singleton, since Fill carries no fields.
         */
        public fun parse(node: ObjectNode): Fill = Fill

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }
    }
}
