/*
 * Holds a new and a previous reader-view gesture type on top of the base engine event fields, and
 * converts them to and from Jackson JSON. serialize appends each gesture type after the fields
 * that ReaderViewEngineEventData writes, and skips any that is null. parse reads them back,
 * turning a missing field or a JSON null into null.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class ActiveGestureTypeChangedEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.ACTIVE_GESTURE_TYPE_CHANGED_ENGINE_EVENT,
    type: EngineEventDataType,
    val newGestureType: ReaderViewGestureType? = null,
    val previousGestureType: ReaderViewGestureType? = null,
) : ReaderViewEngineEventData(objectType, type) {

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // The base fields come first. Like the other serializers here, this writes fields only,
        // and the caller opens and closes the object.
        super.serialize(generator)
        this.newGestureType?.let { value ->
            generator.writeFieldName("newGestureType")
            value.serialize(generator)
        }
        this.previousGestureType?.let { value ->
            generator.writeFieldName("previousGestureType")
            value.serialize(generator)
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ActiveGestureTypeChangedEngineEventData {
            // objectType falls back to the default when absent. For example, {"type": …} with no
            // other fields parses with the default objectType and both gesture types null.
            val objectType = node.get("objectType")?.let { EngineEventDataObjectType.parse(it) } ?: EngineEventDataObjectType.ACTIVE_GESTURE_TYPE_CHANGED_ENGINE_EVENT
            // type has no default, so a missing type throws IOException rather than producing a
            // partial event.
            val type = node.get("type")?.let { EngineEventDataType.parse(it) }
                ?: throw IOException("JsonParser: Property missing when parsing ActiveGestureTypeChangedEngineEventData: 'type'")
            val newGestureType: ReaderViewGestureType? = node.get("newGestureType")?.takeUnless { it.isNull }?.let { n -> ReaderViewGestureType.parse(n) }
            val previousGestureType: ReaderViewGestureType? = node.get("previousGestureType")?.takeUnless { it.isNull }?.let { n -> ReaderViewGestureType.parse(n) }
            return ActiveGestureTypeChangedEngineEventData(objectType = objectType, type = type, newGestureType = newGestureType, previousGestureType = previousGestureType, )
        }
    }
}
