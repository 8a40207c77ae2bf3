/*
 * Carries a segment index and its new duration in milliseconds across the native bridge as JSON.
 * serialize writes both fields into an object the caller has opened, and parse reads them back
 * from an ObjectNode.
 */
package com.telnetro.nativebridge.message.readingsystemengine

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

data class SyncMediaDurationChangeData constructor(
    val segmentIndex: Int,
    val newDurationMs: Int
) {

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // Only field/value pairs are written, so the caller must wrap this call in
        // writeStartObject and writeEndObject.
        generator.writeFieldName("segmentIndex")
        generator.writeNumber(this.segmentIndex)
        generator.writeFieldName("newDurationMs")
        generator.writeNumber(this.newDurationMs)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaDurationChangeData {
            // Only an absent key throws; a present value that cannot be read as a number, JSON
            // null included, becomes 0 through asInt.
            val segmentIndex: Int = node.get("segmentIndex")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing SyncMediaDurationChangeData: 'segmentIndex'")
            val newDurationMs: Int = node.get("newDurationMs")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing SyncMediaDurationChangeData: 'newDurationMs'")

            return SyncMediaDurationChangeData(
                segmentIndex = segmentIndex,
                newDurationMs = newDurationMs
            )
        }
    }
}
