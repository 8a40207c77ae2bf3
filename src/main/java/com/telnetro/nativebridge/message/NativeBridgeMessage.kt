/*
 * Base message carrying a type tag. `serialize` writes only the "type" field into an object the
 * caller has opened, and subclasses call it before adding their own fields. `parse` builds a plain
 * base instance and throws IOException when "type" is missing.
 */
package com.telnetro.nativebridge.message

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

open class NativeBridgeMessage(val type: String) {

    open fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("type")
        generator.writeString(this.type)
    }

    companion object {

        /**
         * Always returns the base class, whatever the type value; it does not choose a subclass.
         */
        fun parse(node: ObjectNode): NativeBridgeMessage {

            val type: String = run {
                val typeNode = node.get("type")
                if (typeNode != null) {
                    typeNode.asText()
                } else {
                    throw IOException("JsonParser: Property missing when parsing NativeBridgeMessage: 'type'")
                }
            }
            return NativeBridgeMessage(type = type)
        }

    }

}
