/*
 * Converts the two optional integers, compressionMethod and originalLength, to and from JSON
 * fields. serialize writes each one as a number or an explicit JSON null, inside an object that
 * the caller opens and closes. parse reads both back from an ObjectNode and throws IOException
 * when either key is absent.
 */
package com.telnetro.core.drm

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class XmlEncryptionProperties(
    public val compressionMethod: Int?,
    public val originalLength: Int?
) {
    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        // Writing null explicitly keeps the key present, which parse requires.
        val fieldCompressionMethod = compressionMethod
        if (fieldCompressionMethod != null) {
            generator.writeFieldName("compressionMethod")
            generator.writeNumber(fieldCompressionMethod)
        } else {
            generator.writeNullField("compressionMethod")
        }

        val fieldOriginalLength = originalLength
        if (fieldOriginalLength != null) {
            generator.writeFieldName("originalLength")
            generator.writeNumber(fieldOriginalLength)
        } else {
            generator.writeNullField("originalLength")
        }
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): XmlEncryptionProperties {
            // asInt converts leniently instead of validating. The numeric string "8" yields 8 and
            // the fraction 3.7 is truncated to 3. A value that Jackson cannot read as a number
            // yields 0.
            val compressionMethod = run {
                val fieldNode = node.get("compressionMethod") ?: throw IOException("JsonParser: Property missing when parsing XmlEncryptionProperties: 'compressionMethod'")
                if (fieldNode.isNull) {
                    null
                } else {
                    fieldNode.asInt()
                }
            }

            val originalLength = run {
                val fieldNode = node.get("originalLength") ?: throw IOException("JsonParser: Property missing when parsing XmlEncryptionProperties: 'originalLength'")
                if (fieldNode.isNull) {
                    null
                } else {
                    fieldNode.asInt()
                }
            }

            return XmlEncryptionProperties(
                compressionMethod = compressionMethod,
                originalLength = originalLength
            )
        }
    }
}
