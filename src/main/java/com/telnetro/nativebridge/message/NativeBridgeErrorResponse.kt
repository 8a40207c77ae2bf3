/*
 * Error message sent over the bridge. `serialize` writes the inherited type tag, then errorType
 * and message, then namespace and stack only when they are non-null. `parse` requires errorType
 * and message and treats a missing namespace or stack as null. Neither method opens or closes the
 * JSON object, and `parse` does not read or check the "type" field.
 */
package com.telnetro.nativebridge.message

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class NativeBridgeErrorResponse(val errorType: String, val message: String, val namespace: String? = null, val stack: String? = null): NativeBridgeMessage(type = "INativeBridgeErrorResponse") {

    override fun serialize(generator: JsonGenerator) {
        // The base call comes first so that "type" precedes the error fields in the output.
        super.serialize(generator)
        generator.writeFieldName("errorType")
        generator.writeString(this.errorType)
        generator.writeFieldName("message")
        generator.writeString(this.message)
        // A null namespace or stack is left out of the output rather than written as JSON null.
        this.namespace?.let { namespaceValue ->
            generator.writeFieldName("namespace")
            generator.writeString(namespaceValue)
        }
        this.stack?.let { stackValue ->
            generator.writeFieldName("stack")
            generator.writeString(stackValue)
        }
    }

    companion object {

        fun parse(node: ObjectNode): NativeBridgeErrorResponse {

            val errorType: String = run {
                val errorTypeNode = node.get("errorType")
                if (errorTypeNode != null) {
                    // Only a missing key throws; a key present with JSON null gives the string
                    // "null" from `asText`.
                    errorTypeNode.asText()
                } else {
                    throw IOException("JsonParser: Property missing when parsing NativeBridgeErrorResponse: 'errorType'")
                }
            }
            val message: String = run {
                val messageNode = node.get("message")
                if (messageNode != null) {
                    messageNode.asText()
                } else {
                    throw IOException("JsonParser: Property missing when parsing NativeBridgeErrorResponse: 'message'")
                }
            }
            val namespace: String? = run {
                val namespaceNode = node.get("namespace")
                if (namespaceNode != null) {
                    // An explicit JSON null here becomes the string "null", not Kotlin null; only
                    // an absent key yields null.
                    namespaceNode.asText()
                } else {
                    null
                }
            }
            val stack: String? = run {
                val stackNode = node.get("stack")
                if (stackNode != null) {
                    stackNode.asText()
                } else {
                    null
                }
            }
            return NativeBridgeErrorResponse(errorType = errorType, message = message, namespace = namespace, stack = stack)
        }

    }

}
