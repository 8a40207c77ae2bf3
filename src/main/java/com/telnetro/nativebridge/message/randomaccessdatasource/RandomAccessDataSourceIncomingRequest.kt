/*
 * Models a request to fetch a range of a random-access source as a bridge message. serialize
 * appends sourceId, start and end after the base message fields. parse rebuilds a Fetch from a
 * JSON object and throws IOException when any of those three keys is absent.
 */
package com.telnetro.nativebridge.message.randomaccessdatasource

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

sealed class RandomAccessDataSourceIncomingRequest(
    type: String
) : NativeBridgeMessage(type) {
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    class Fetch(
        val sourceId: Int,
        val start: Long,
        val end: Long
    ) : RandomAccessDataSourceIncomingRequest("IRandomAccessDataSourceFetchRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("sourceId")
            generator.writeNumber(this.sourceId)
            generator.writeFieldName("start")
            generator.writeNumber(this.start)
            generator.writeFieldName("end")
            generator.writeNumber(this.end)
        }

        companion object {
            fun parse(node: ObjectNode): Fetch {
                // A key holding an explicit JSON null or a non-numeric value still counts as
                // present, so it does not throw; Jackson's asInt and asLong turn such a value into
                // 0.
                val sourceId = node.get("sourceId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing Fetch: 'sourceId'")
                val start = node.get("start")?.asLong() ?: throw IOException("JsonParser: Property missing when parsing Fetch: 'start'")
                val end = node.get("end")?.asLong() ?: throw IOException("JsonParser: Property missing when parsing Fetch: 'end'")

                return Fetch(sourceId, start, end)
            }
        }
    }
}
