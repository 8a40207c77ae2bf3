/*
 * Models a location in the web client as one of two tagged shapes and converts it to and from JSON
 * with Jackson. Each subclass's companion parse reads its own fields from an object node it is
 * given, does not read the type tag, and throws IOException when a required property is missing.
 * Serialization writes fields only, into an object the caller has already opened, and the base
 * class writes the type field first.
 */
package com.telnetro.nativebridge.message.common

import com.telnetro.core.locator.SimpleLocatorData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

sealed class WebClientLocation(val type: WebClientLocationType) {
  class Locator constructor(val locator: SimpleLocatorData) : WebClientLocation(WebClientLocationType.LOCATOR) {
    companion object {
      @Throws(IOException::class)
      fun parse(node: ObjectNode): Locator {
        val locatorNode = node["locator"] ?: throw IOException("JsonParser: Property missing when parsing Locator: 'locator'")
        // Rejects arrays and scalars, so SimpleLocatorData.parse only ever receives an object
        // node.
        if (locatorNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $locatorNode")
        val locatorValue = SimpleLocatorData.parse(locatorNode)

        return Locator(locatorValue)
      }
    }

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)

      generator.writeFieldName("locator")
      // The start and end markers make the locator's fields a nested object under 'locator'
      // instead of siblings of 'type'.
      generator.writeStartObject()
      this.locator.serialize(generator)
      generator.writeEndObject()
    }
  }

  class NavigationItem constructor(val publicationId: Int, val navigationItemId: Int) : WebClientLocation(WebClientLocationType.NAVIGATION_ITEM) {
    companion object {
      @Throws(IOException::class)
      fun parse(node: ObjectNode): NavigationItem {
        val publicationIdNode = node["publicationId"] ?: throw IOException("JsonParser: Property missing when parsing NavigationItem: 'publicationId'")
        // asInt() does not fail on non-numeric values; a value of "abc" yields 0.
        val publicationIdValue = publicationIdNode.asInt()
        val navigationItemIdNode = node["navigationItemId"] ?: throw IOException("JsonParser: Property missing when parsing NavigationItem: 'navigationItemId'")
        val navigationItemIdValue = navigationItemIdNode.asInt()

        return NavigationItem(publicationIdValue, navigationItemIdValue)
      }
    }

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("publicationId")
      generator.writeNumber(this.publicationId)
      generator.writeFieldName("navigationItemId")
      generator.writeNumber(this.navigationItemId)
    }
  }

  @Throws(IOException::class)
  open fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("type")
    this.type.serialize(generator)
  }
}
