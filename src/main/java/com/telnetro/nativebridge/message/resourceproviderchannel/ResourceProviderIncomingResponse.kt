/*
 * Defines native bridge messages that arrive as responses from the resource provider, each
 * subclass passing its own type string to the base message. FetchZipArchiveInformation carries zip
 * archive information. Its serialize lets the base class write first and then nests the
 * information as a child object. Its parse rebuilds that information from an ObjectNode and
 * rejects a missing or non-object field.
 */
package com.telnetro.nativebridge.message.resourceproviderchannel

import com.telnetro.core.io.resourceprovider.zip.ZipArchiveInformation
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

sealed class ResourceProviderIncomingResponse constructor(
    type: String
): NativeBridgeMessage(
    type = type
) {

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // Adds nothing of its own; subclasses call it so the base message's output comes before
        // their fields.
        super.serialize(generator)
    }

    class FetchZipArchiveInformation constructor(
        val zipArchiveInformation: ZipArchiveInformation
    ): ResourceProviderIncomingResponse(
        type = "IResourceProviderFetchZipArchiveInformationResponse"
    ) {

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("zipArchiveInformation")
            // The child object is opened and closed here, around the nested serializer's field
            // output.
            generator.writeStartObject()
            this.zipArchiveInformation.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): FetchZipArchiveInformation {
                val zipArchiveInformation: ZipArchiveInformation = node.get("zipArchiveInformation")
                ?.let { jsonNode ->
                    when (jsonNode) {
                        is ObjectNode -> {
                            ZipArchiveInformation.parse(
                                node = jsonNode
                            )
                        }
                        else -> { throw IOException(
                            "JsonParser: Expected an object when parsing ZipArchiveInformation. Actual: $jsonNode"
                        ) }
                    }
                } ?: throw IOException("JsonParser: Property missing when parsing FetchZipArchiveInformation: 'zipArchiveInformation'")

                return FetchZipArchiveInformation(
                    zipArchiveInformation = zipArchiveInformation
                )
            }
        }
    }

}
