/*
 * Models a request to decrypt one resource of a publication. It carries the encrypted data as
 * base64 text, the encryption method name, the publication id, and nested resource metadata and
 * XML encryption details. serialize writes the scalar fields first, then puts each nested value
 * inside its own object braces, because the nested serialize calls emit only fields. parse mirrors
 * this: it requires every key and requires both nested values to be JSON objects.
 */
package com.telnetro.nativebridge.message.readerpublication

import com.telnetro.core.drm.XmlEncryptionEntry
import com.telnetro.core.io.base.ResourceMetadata
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

sealed class ReaderPublicationIncomingRequest(
    type: String
) : NativeBridgeMessage(type) {
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    class DecryptResource(
        val base64: String,
        val encryptionMethodName: String,

        /**
         * The publication related to the request to decrypt the resource.
         */
        val publicationId: Int,
        val resourceMetadata: ResourceMetadata,
        val xmlEncryptionInfo: XmlEncryptionEntry
    ) : ReaderPublicationIncomingRequest("IReaderPublicationDecryptResourceRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("base64")
            generator.writeString(this.base64)
            generator.writeFieldName("encryptionMethodName")
            generator.writeString(this.encryptionMethodName)
            generator.writeFieldName("publicationId")
            generator.writeNumber(this.publicationId)
            generator.writeFieldName("resourceMetadata")

            // Opening the object before ResourceMetadata.serialize and closing it afterwards keeps
            // its fields nested under resourceMetadata; xmlEncryptionInfo below follows the same
            // pattern.
            generator.writeStartObject()
            this.resourceMetadata.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("xmlEncryptionInfo")

            generator.writeStartObject()
            this.xmlEncryptionInfo.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            fun parse(node: ObjectNode): DecryptResource {
                // Only absent keys throw here. A JSON null parses as the text "null" for base64 or
                // encryptionMethodName, and as 0 for publicationId.
                val base64 = node.get("base64")?.asText() ?: throw IOException("JsonParser: Property missing when parsing DecryptResource: 'base64'")
                val encryptionMethodName = node.get("encryptionMethodName")?.asText() ?: throw IOException("JsonParser: Property missing when parsing DecryptResource: 'encryptionMethodName'")
                val publicationId = node.get("publicationId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing DecryptResource: 'publicationId'")
                // A resourceMetadata that is present but not an object throws the type error
                // rather than the missing-property error, so the two messages tell these cases
                // apart.
                val resourceMetadata = node.get("resourceMetadata")?.let {
                    if (it !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing ResourceMetadata. Actual: $it")
                    }
                    ResourceMetadata.parse(it)
                } ?: throw IOException("JsonParser: Property missing when parsing DecryptResource: 'resourceMetadata'")
                val xmlEncryptionInfo = node.get("xmlEncryptionInfo")?.let {
                    if (it !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing XmlEncryptionEntry. Actual: $it")
                    }
                    XmlEncryptionEntry.parse(it)
                } ?: throw IOException("JsonParser: Property missing when parsing DecryptResource: 'xmlEncryptionInfo'")

                return DecryptResource(base64, encryptionMethodName, publicationId, resourceMetadata, xmlEncryptionInfo)
            }
        }
    }
}
