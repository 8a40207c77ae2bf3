/*
 * Holds two boolean switches for the web client and moves them to and from JSON in the same flat
 * shape. serialize appends both fields to an object the caller has already opened, and parse
 * requires both keys to be present in the given ObjectNode.
 */
package com.telnetro.nativebridge.message.readingsystemengine

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

data class WebClientOptions constructor(
    val enableNativeDataSourceRequests: Boolean,
    val useCustomProtocolsForRequestInterception: Boolean
) {

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // No start or end object is written here; the enclosing object belongs to the caller.
        generator.writeFieldName("enableNativeDataSourceRequests")
        generator.writeBoolean(this.enableNativeDataSourceRequests)
        generator.writeFieldName("useCustomProtocolsForRequestInterception")
        generator.writeBoolean(this.useCustomProtocolsForRequestInterception)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): WebClientOptions {
            // Only an absent key throws; a present value that is not a boolean, such as a number
            // or JSON null, is converted by asBoolean rather than rejected.
            val enableNativeDataSourceRequests: Boolean = node.get("enableNativeDataSourceRequests")?.asBoolean() ?: throw IOException("JsonParser: Property missing when parsing WebClientOptions: 'enableNativeDataSourceRequests'")
            val useCustomProtocolsForRequestInterception: Boolean = node.get("useCustomProtocolsForRequestInterception")?.asBoolean() ?: throw IOException("JsonParser: Property missing when parsing WebClientOptions: 'useCustomProtocolsForRequestInterception'")

            return WebClientOptions(
                enableNativeDataSourceRequests = enableNativeDataSourceRequests,
                useCustomProtocolsForRequestInterception = useCustomProtocolsForRequestInterception
            )
        }
    }
}
