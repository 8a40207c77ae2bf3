/*
 * Pairs a validation message with an optional WpManifestValidationErrorProperty and converts it to
 * and from JSON. serialize writes bare fields into an object the caller opens, and parse reads
 * them back from an ObjectNode.
 */
package com.telnetro.core.publication.wp

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class WpManifestValidationError(
    val property: WpManifestValidationErrorProperty?,
    val message: String,
) {

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // A null property is still written, as "property": null, because parse requires the key to
        // be present.
        property?.let { property ->
            generator.writeFieldName("property")
            property.serialize(generator)
        } ?: run { generator.writeNullField("property") }

        generator.writeFieldName("message")
        generator.writeString(message)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): WpManifestValidationError {
            // The property must be present, but may be an explicit JSON null.
            val propertyNode = node["property"] ?: throw IOException("JsonParser: Property missing when parsing WpManifestValidationError: 'property'")
            // A JSON null maps back to a null property; any other node is handed to
            // WpManifestValidationErrorProperty.parse.
            val property = if (propertyNode.isNull) null else WpManifestValidationErrorProperty.parse(propertyNode)

            val message = node["message"]?.asText() ?: throw IOException("JsonParser: Property missing when parsing WpManifestValidationError: 'message'")

            return WpManifestValidationError(
                property = property,
                message = message,
            )
        }
    }
}
