/*
 * Converts a key retrieval method with an optional type and uri to and from JSON fields. serialize
 * writes both keys into an object that the caller opens and closes, using JSON null for absent
 * values. parse reads both keys from an ObjectNode and throws IOException if either key is
 * missing.
 */
package com.telnetro.core.drm

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class XmlEncryptionKeyRetrievalMethod(
    public val type: String?,
    public val uri: String?
) {
    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        // Both keys are written even when null, because parse throws on a missing key rather than
        // defaulting it to null.
        val fieldType = type
        if (fieldType != null) {
            generator.writeFieldName("type")
            generator.writeString(fieldType)
        } else {
            generator.writeNullField("type")
        }

        val fieldUri = uri
        if (fieldUri != null) {
            generator.writeFieldName("uri")
            generator.writeString(fieldUri)
        } else {
            generator.writeNullField("uri")
        }
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): XmlEncryptionKeyRetrievalMethod {
            val type = run {
                // JSON null maps to Kotlin null. Any other node goes through asText, so the number
                // 7 becomes the string "7" instead of raising an error.
                val fieldNode = node.get("type") ?: throw IOException("JsonParser: Property missing when parsing XmlEncryptionKeyRetrievalMethod: 'type'")
                if (fieldNode.isNull) {
                    null
                } else {
                    fieldNode.asText()
                }
            }

            val uri = run {
                val fieldNode = node.get("uri") ?: throw IOException("JsonParser: Property missing when parsing XmlEncryptionKeyRetrievalMethod: 'uri'")
                if (fieldNode.isNull) {
                    null
                } else {
                    fieldNode.asText()
                }
            }

            return XmlEncryptionKeyRetrievalMethod(
                type = type,
                uri = uri
            )
        }
    }
}
