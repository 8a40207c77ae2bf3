/*
 * Holds the two enum fields shared by engine event data and moves them to and from JSON. serialize
 * writes objectType and then type into an object the caller has already opened, and parse reads
 * them back from an ObjectNode.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

/**
 * The `EngineEventData` instance represents the base definition object for all types of engine event data.
 */
public open class EngineEventData(
    public open val objectType: EngineEventDataObjectType = EngineEventDataObjectType.ENGINE_EVENT,
    public open val type: EngineEventDataType,
) {

    public open fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("objectType")
        objectType.serialize(generator)
        generator.writeFieldName("type")
        type.serialize(generator)
    }

    public companion object {
        public fun parse(node: ObjectNode): EngineEventData {
            val objectTypeNode = node.get("objectType")
            // objectType is optional and falls back to ENGINE_EVENT, whereas a missing type throws
            // IOException on the next line.
            val objectType = if (objectTypeNode == null) EngineEventDataObjectType.ENGINE_EVENT else EngineEventDataObjectType.parse(objectTypeNode)
            val typeNode = node.get("type")
            val type = if (typeNode == null) throw IOException("JsonParser: Property missing when parsing EngineEventData: 'type'") else EngineEventDataType.parse(typeNode)

            // Always builds the base class, never a subclass.
            return EngineEventData(
                objectType = objectType,
                type = type,
            )
        }
    }
}
