/*
 * Models the response to a range fetch, which carries the fetched data as one base64 text field.
 * serialize writes that field after the base message fields, and parse reads it back.
 */
package com.telnetro.nativebridge.message.randomaccessdatasource

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

sealed class RandomAccessDataSourceOutgoingResponse(
    type: String
) : NativeBridgeMessage(type) {
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    class Fetch(
        val base64: String
    ) : RandomAccessDataSourceOutgoingResponse("IRandomAccessDataSourceFetchResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("base64")
            generator.writeString(this.base64)
        }
        companion object {
            fun parse(node: ObjectNode): Fetch {
                // Only an absent key throws here; a JSON null gives the text "null" from asText,
                // and a number gives its text form.
                val base64 = node.get("base64")?.asText() ?: throw IOException("JsonParser: Property missing when parsing Fetch: 'base64'")

                return Fetch(base64)
            }
        }
    }
}
