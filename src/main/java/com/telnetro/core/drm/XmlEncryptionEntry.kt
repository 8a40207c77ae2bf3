/*
 * Converts an XML encryption entry to and from a JSON object using Jackson. serialize writes the
 * fields into an object that the caller has already opened. It hands the nested properties, key
 * info and node tree to their own serialize methods, and wraps each one in its own object braces.
 * The companion parse reads the same keys back from an ObjectNode and passes nested objects to
 * their parse methods. serialize writes every key, including nullable ones as JSON null, so its
 * output carries every key that parse requires.
 */
package com.telnetro.core.drm

import com.telnetro.core.base.XmlElementNodeData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class XmlEncryptionEntry(
    public val algorithmName: String,
    public val cipherRefUrl: String,
    public val cipherRefUrlRaw: String,
    public val encryptionProperties: XmlEncryptionProperties?,
    public val keyInfo: XmlEncryptionKeyInfo?,
    public val nodeTree: XmlElementNodeData
) {
    /**
     * Writes field names and values only, without the enclosing braces, so the caller must call
     * writeStartObject before this and writeEndObject after it. The nested serialize calls below
     * follow the same contract, which is why each one is wrapped in its own start and end object
     * pair.
     */
    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("algorithmName")
        generator.writeString(algorithmName)

        generator.writeFieldName("cipherRefUrl")
        generator.writeString(cipherRefUrl)

        generator.writeFieldName("cipherRefUrlRaw")
        generator.writeString(cipherRefUrlRaw)

        // The local copy lets the null check smart-cast the value. A null is still written as an
        // explicit JSON null, because parse rejects a missing key.
        val fieldEncryptionProperties = encryptionProperties
        if (fieldEncryptionProperties != null) {
            generator.writeFieldName("encryptionProperties")
            generator.writeStartObject()
            fieldEncryptionProperties.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("encryptionProperties")
        }

        val fieldKeyInfo = keyInfo
        if (fieldKeyInfo != null) {
            generator.writeFieldName("keyInfo")
            generator.writeStartObject()
            fieldKeyInfo.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("keyInfo")
        }

        generator.writeFieldName("nodeTree")
        generator.writeStartObject()
        nodeTree.serialize(generator)
        generator.writeEndObject()
    }

    public companion object {
        /**
         * Throws IOException naming the key whenever any of the six keys is absent. The three
         * strings go through asText, so a non-string value is not rejected: the number 5 becomes
         * the text "5".
         */
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): XmlEncryptionEntry {
            val algorithmName = run {
                val fieldNode = node.get("algorithmName") ?: throw IOException("JsonParser: Property missing when parsing XmlEncryptionEntry: 'algorithmName'")
                fieldNode.asText()
            }

            val cipherRefUrl = run {
                val fieldNode = node.get("cipherRefUrl") ?: throw IOException("JsonParser: Property missing when parsing XmlEncryptionEntry: 'cipherRefUrl'")
                fieldNode.asText()
            }

            val cipherRefUrlRaw = run {
                val fieldNode = node.get("cipherRefUrlRaw") ?: throw IOException("JsonParser: Property missing when parsing XmlEncryptionEntry: 'cipherRefUrlRaw'")
                fieldNode.asText()
            }

            // Nullable nested fields have three outcomes. JSON null gives null, an object goes to
            // the nested parse, and anything else, such as an array, throws IOException.
            val encryptionProperties = run {
                val fieldNode = node.get("encryptionProperties") ?: throw IOException("JsonParser: Property missing when parsing XmlEncryptionEntry: 'encryptionProperties'")
                if (fieldNode.isNull) {
                    null
                } else {
                    if (fieldNode is ObjectNode) {
                        XmlEncryptionProperties.parse(fieldNode)
                    } else {
                        throw IOException("JsonParser: Expected an object when parsing XmlEncryptionProperties. Actual: " + fieldNode)
                    }
                }
            }

            val keyInfo = run {
                val fieldNode = node.get("keyInfo") ?: throw IOException("JsonParser: Property missing when parsing XmlEncryptionEntry: 'keyInfo'")
                if (fieldNode.isNull) {
                    null
                } else {
                    if (fieldNode is ObjectNode) {
                        XmlEncryptionKeyInfo.parse(fieldNode)
                    } else {
                        throw IOException("JsonParser: Expected an object when parsing XmlEncryptionKeyInfo. Actual: " + fieldNode)
                    }
                }
            }

            // Unlike the two fields above, an explicit JSON null here is not an ObjectNode, so it
            // throws.
            val nodeTree = run {
                val fieldNode = node.get("nodeTree") ?: throw IOException("JsonParser: Property missing when parsing XmlEncryptionEntry: 'nodeTree'")
                if (fieldNode is ObjectNode) {
                    XmlElementNodeData.parse(fieldNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing XmlElementNodeData. Actual: " + fieldNode)
                }
            }

            return XmlEncryptionEntry(
                algorithmName = algorithmName,
                cipherRefUrl = cipherRefUrl,
                cipherRefUrlRaw = cipherRefUrlRaw,
                encryptionProperties = encryptionProperties,
                keyInfo = keyInfo,
                nodeTree = nodeTree
            )
        }
    }
}
