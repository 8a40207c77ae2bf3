/*
 * Carries the event data for a reader view engine. Its serialization is exactly the base
 * EngineEventData output, and its companion parser rebuilds an instance from a JSON object.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * EngineEventData for a ReaderViewEngine
 */
open class ReaderViewEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.READER_VIEW_ENGINE_EVENT,
    type: EngineEventDataType
) : EngineEventData(objectType, type) {

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderViewEngineEventData {
            var objectType: EngineEventDataObjectType? = null

            var type: EngineEventDataType? = null

            // An absent objectType falls back to READER_VIEW_ENGINE_EVENT, matching the
            // constructor default, while type has no default, so its absence raises an
            // IOException.
            objectType = node.get("objectType")?.let { EngineEventDataObjectType.parse(it) } ?: EngineEventDataObjectType.READER_VIEW_ENGINE_EVENT

            type = node.get("type")
                ?.let { EngineEventDataType.parse(it) }
                ?: throw IOException("JsonParser: Property missing when parsing ReaderViewEngineEventData: 'type'")

            return ReaderViewEngineEventData(
                objectType = objectType,
                type = type
            )
        }
    }
}
