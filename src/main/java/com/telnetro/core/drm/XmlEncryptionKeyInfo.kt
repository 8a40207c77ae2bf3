/*
 * Converts an optional list of key retrieval methods to and from a JSON object. serialize writes a
 * retrievalMethods array, wrapping each element in object braces before calling
 * XmlEncryptionKeyRetrievalMethod.serialize. parse walks the array back, passes each element to
 * XmlEncryptionKeyRetrievalMethod.parse, and keeps the element order.
 */
package com.telnetro.core.drm

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class XmlEncryptionKeyInfo(
    public val retrievalMethods: List<XmlEncryptionKeyRetrievalMethod>?
) {
    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        // A null list is written as JSON null and an empty list as [], so the two stay distinct
        // after parsing.
        val fieldRetrievalMethods = retrievalMethods
        if (fieldRetrievalMethods != null) {
            generator.writeFieldName("retrievalMethods")
            generator.writeStartArray()
            for (sourceElement in fieldRetrievalMethods) {
                generator.writeStartObject()
                sourceElement.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        } else {
            generator.writeNullField("retrievalMethods")
        }
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): XmlEncryptionKeyInfo {
            val retrievalMethods = run {
                // The key must be present even when its value is null. Each element must be an
                // object: the first element that is not, such as a string, aborts the whole parse
                // with IOException, and no partial list is returned.
                val fieldNode = node.get("retrievalMethods") ?: throw IOException("JsonParser: Property missing when parsing XmlEncryptionKeyInfo: 'retrievalMethods'")
                if (fieldNode.isNull) {
                    null
                } else {
                    fieldNode.map {  elementNode ->
                        if (elementNode is ObjectNode) {
                            XmlEncryptionKeyRetrievalMethod.parse(elementNode)
                        } else {
                            throw IOException("JsonParser: Expected an object when parsing XmlEncryptionKeyRetrievalMethod. Actual: " + elementNode)
                        }
                    }
                }
            }

            return XmlEncryptionKeyInfo(
                retrievalMethods = retrievalMethods
            )
        }
    }
}
