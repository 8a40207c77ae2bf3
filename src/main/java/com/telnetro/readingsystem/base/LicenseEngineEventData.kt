/*
 * Describes a license engine event, which adds publication and user tokens and an optional reason
 * to the EngineEventData fields, and converts it to and from JSON. serialize appends its own
 * fields after the ones the base class writes into the same open object, and parse reads the same
 * keys back.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class LicenseEngineEventData(
  objectType: EngineEventDataObjectType = EngineEventDataObjectType.LICENSE_ENGINE_EVENT,
  type: EngineEventDataType,
  val publicationToken: String,
  val reason: String?,
  val userToken: String
) : EngineEventData(objectType, type) {

  override fun serialize(generator: JsonGenerator) {
    super.serialize(generator)

    generator.writeFieldName("publicationToken")
    generator.writeString(publicationToken)
    if (reason != null) {
      generator.writeFieldName("reason")
      generator.writeString(reason)
    } else {
      // A null reason is written as an explicit JSON null rather than left out, because parse
      // rejects any object that has no 'reason' key.
      generator.writeNullField("reason")
    }
    generator.writeFieldName("userToken")
    generator.writeString(userToken)
  }

  companion object {
    fun parse(node: ObjectNode): LicenseEngineEventData {
      val objectTypeNode = node.get("objectType")
      // objectType is optional on input and falls back to LICENSE_ENGINE_EVENT, the same default
      // the constructor uses.
      val objectType = if (objectTypeNode == null) {
        EngineEventDataObjectType.LICENSE_ENGINE_EVENT
      } else {
        EngineEventDataObjectType.parse(objectTypeNode)
      }
      val typeNode = node.get("type") ?: throw IOException("JsonParser: Property missing when parsing LicenseEngineEventData: 'type'")
      val type = EngineEventDataType.parse(typeNode)
      val publicationTokenNode = node.get("publicationToken") ?: throw IOException("JsonParser: Property missing when parsing LicenseEngineEventData: 'publicationToken'")
      val publicationToken = publicationTokenNode.asText()
      val reasonNode = node.get("reason") ?: throw IOException("JsonParser: Property missing when parsing LicenseEngineEventData: 'reason'")
      // The key must be present, but its value may be JSON null, which maps back to a Kotlin null;
      // any other node is read through asText.
      val reason = if (reasonNode.isNull) null else reasonNode.asText()
      val userTokenNode = node.get("userToken") ?: throw IOException("JsonParser: Property missing when parsing LicenseEngineEventData: 'userToken'")
      val userToken = userTokenNode.asText()
      return LicenseEngineEventData(objectType, type, publicationToken, reason, userToken)
    }
  }
}
