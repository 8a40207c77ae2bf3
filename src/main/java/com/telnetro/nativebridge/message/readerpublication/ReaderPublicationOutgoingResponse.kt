/*
 * Defines the responses sent back over the native bridge for reader publication requests. The
 * single message carries a base64 string. It is written after the base message's own output, and
 * it is rebuilt from an ObjectNode by its companion parse.
 */
package com.telnetro.nativebridge.message.readerpublication

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

sealed class ReaderPublicationOutgoingResponse(type: String) : NativeBridgeMessage(type) {
  override fun serialize(generator: JsonGenerator) {
    super.serialize(generator)
  }

  class DecryptResource(
    public val base64: String,
  ) : ReaderPublicationOutgoingResponse("IReaderPublicationDecryptResourceResponse") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("base64")
      generator.writeString(base64)
    }

    companion object {
      /**
       * A missing "base64" key throws an IOException. A non-text value is turned into its text
       * form by asText and is not checked to be valid base64.
       */
      fun parse(node: ObjectNode) = DecryptResource(DecryptResource::base64.name.let { propertyName ->
        val value = node.get(propertyName) ?: return@let throw IOException(
            "JsonParser: Property missing when parsing ${DecryptResource::class.java.simpleName}: '${propertyName}'"
        )
        value.asText()
      })
    }
  }
}
