/*
 * Carries a console log entry as a bridge message: a required log type and message plus an
 * optional stack and url, read from and written to JSON fields of the same names.
 */
package com.telnetro.nativebridge.message.console

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class ConsoleNotification constructor(val logType: ConsoleNotificationLogType, val message: String, val stack: String? = null, val url: String? = null) : NativeBridgeMessage("IConsoleNotification") {
  companion object {
    @Throws(IOException::class)
    fun parse(node: ObjectNode): ConsoleNotification {
      val logTypeNode = node["logType"] ?: throw IOException("JsonParser: Property missing when parsing ConsoleNotification: 'logType'")
      val logTypeValue = ConsoleNotificationLogType.parse(logTypeNode)
      val messageNode = node["message"] ?: throw IOException("JsonParser: Property missing when parsing ConsoleNotification: 'message'")
      val messageValue = messageNode.asText()
      // A missing field leaves the value null, but an explicit JSON null arrives as a NullNode
      // whose asText() is the string "null".
      val stackNode = node["stack"]
      val stackValue = stackNode?.asText()
      val urlNode = node["url"]
      val urlValue = urlNode?.asText()

      return ConsoleNotification(logTypeValue, messageValue, stackValue, urlValue)
    }
  }

  @Throws(IOException::class)
  override fun serialize(generator: JsonGenerator) {
    // The base message's output comes first, and the fields below are appended to the same open
    // object.
    super.serialize(generator)

    generator.writeFieldName("logType")
    this.logType.serialize(generator)
    generator.writeFieldName("message")
    generator.writeString(this.message)

    // Null optional fields are left out instead of being written as JSON null, so parse reads them
    // back as null.
    if (this.stack != null) {
      generator.writeFieldName("stack")
      generator.writeString(this.stack)
    }

    if (this.url != null) {
      generator.writeFieldName("url")
      generator.writeString(this.url)
    }
  }
}
