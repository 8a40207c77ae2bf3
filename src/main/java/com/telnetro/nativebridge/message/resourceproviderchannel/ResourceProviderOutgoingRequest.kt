/*
 * Defines native bridge requests sent to the resource provider, each subclass passing its type
 * string to the base message. FetchZipArchiveInformation names a data source by id and size and
 * may carry zip provider options. serialize writes the base output first and then these fields,
 * and parse reverses this. The options are written only when set and read only when present, so an
 * unset value comes back as null.
 */
package com.telnetro.nativebridge.message.resourceproviderchannel

import com.telnetro.core.io.resourceprovider.zip.ZipResourceProviderOptions
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

sealed class ResourceProviderOutgoingRequest constructor(
    type: String
): NativeBridgeMessage(
    type = type
) {

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    class FetchZipArchiveInformation constructor(
        val dataSourceId: Int,
        val dataSourceSize: Long,
        val zipResourceProviderOptions: ZipResourceProviderOptions? = null
    ): ResourceProviderOutgoingRequest(
        type = "IResourceProviderFetchZipArchiveInformationRequest"
    ) {

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("dataSourceId")
            generator.writeNumber(this.dataSourceId)
            generator.writeFieldName("dataSourceSize")
            // Written as a 64-bit number and read back with asLong, so sizes beyond the Int range
            // are kept.
            generator.writeNumber(this.dataSourceSize)
            // When the options are null the key is left out entirely rather than written as JSON
            // null, which parse would reject.
            this.zipResourceProviderOptions?.let { _unwrappedZipResourceProviderOptions ->
                generator.writeFieldName("zipResourceProviderOptions")
                generator.writeStartObject()
                _unwrappedZipResourceProviderOptions.serialize(generator)
                generator.writeEndObject()
            }
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): FetchZipArchiveInformation {
                // Required fields: an absent key throws, while a value that cannot be read as a
                // number becomes 0 through asInt or asLong.
                val dataSourceId: Int = node.get("dataSourceId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing FetchZipArchiveInformation: 'dataSourceId'")
                val dataSourceSize: Long = node.get("dataSourceSize")?.asLong() ?: throw IOException("JsonParser: Property missing when parsing FetchZipArchiveInformation: 'dataSourceSize'")
                // Optional field: an absent key yields null, but a present key must hold an
                // object, so even an explicit JSON null throws here.
                val zipResourceProviderOptions: ZipResourceProviderOptions? = node.get("zipResourceProviderOptions")?.let {it1 ->
                when (it1) {
                    is ObjectNode -> {
                        ZipResourceProviderOptions.parse(
                            node = it1
                        )
                    }
                    else -> { throw IOException(
                        "JsonParser: Expected an object when parsing ZipResourceProviderOptions. Actual: $it1"
                    ) }
                } }

                return FetchZipArchiveInformation(
                    dataSourceId = dataSourceId,
                    dataSourceSize = dataSourceSize,
                    zipResourceProviderOptions = zipResourceProviderOptions
                )
            }
        }
    }

}
