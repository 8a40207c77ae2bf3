/*
 * Holds a keyboard event's key, code, modifier states and repeat flag on top of the base
 * reader-view event fields, and converts it to and from Jackson JSON. serialize writes every field
 * after the base fields, with modifiers nested as an object. parse defaults objectType when it is
 * absent, and throws IOException if type, key, code, modifiers or repeat is missing.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class KeyboardEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.KEYBOARD_ENGINE_EVENT,
    type: EngineEventDataType,
    val key: String,
    val code: String,
    val modifiers: KeyboardModifierStates,
    val repeat: Boolean,
) : ReaderViewEngineEventData(objectType, type) {

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("key")
        generator.writeString(this.key)
        generator.writeFieldName("code")
        generator.writeString(this.code)
        generator.writeFieldName("modifiers")
        // KeyboardModifierStates writes only its fields, so the object braces are written here.
        generator.writeStartObject()
        this.modifiers.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("repeat")
        generator.writeBoolean(this.repeat)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): KeyboardEngineEventData {
            val objectType = node.get("objectType")?.let { EngineEventDataObjectType.parse(it) } ?: EngineEventDataObjectType.KEYBOARD_ENGINE_EVENT
            val type = node.get("type")?.let { EngineEventDataType.parse(it) }
                ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEventData: 'type'")
            // Read with asText, so a number such as 13 becomes "13" rather than an error. code
            // below is handled the same way.
            val key: String = node.get("key")?.let { n -> n.asText() }
            ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEventData: 'key'")
            val code: String = node.get("code")?.let { n -> n.asText() }
            ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEventData: 'code'")
            // The two failures have different messages: an absent field reports a missing
            // property, and a value that is not an object reports "Expected an object".
            val modifiers: KeyboardModifierStates = node.get("modifiers")?.let { n -> (n as? ObjectNode)?.let { KeyboardModifierStates.parse(it) } ?: throw IOException("JsonParser: Expected an object when parsing KeyboardModifierStates. Actual: $n") }
            ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEventData: 'modifiers'")
            // asBoolean converts as well: a nonzero number or "true" gives true, and most other
            // values give false.
            val repeat: Boolean = node.get("repeat")?.let { n -> n.asBoolean() }
            ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEventData: 'repeat'")
            return KeyboardEngineEventData(objectType = objectType, type = type, key = key, code = code, modifiers = modifiers, repeat = repeat, )
        }
    }
}
