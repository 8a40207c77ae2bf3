/*
 * Defines one annotation definition, pairing an annotation id with a WebClientLocation;
 * CreateViewAnnotations carries a list of these. parse reads the id and then builds the location,
 * using the location's "type" property to choose between the Locator and NavigationItem subtypes.
 */
package com.telnetro.nativebridge.message.annotationlayer

import serialization.JsonWriterHelpers

import com.telnetro.nativebridge.message.common.WebClientLocation
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import app.manifest.ErrorMessageFormatter

import java.io.IOException

data class ViewAnnotationDef(
  val viewAnnotationId: Int,
  val location: WebClientLocation
) {
  fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("viewAnnotationId")
    JsonWriterHelpers.writeIntField(generator, viewAnnotationId, "location")
    location.serialize(generator)
    generator.writeEndObject()
  }

  companion object {
    fun parse(node: ObjectNode): ViewAnnotationDef {
      val node0 = node.get("viewAnnotationId") ?: throw IOException("JsonParser: Property missing when parsing ViewAnnotationDef: 'viewAnnotationId'")
      val viewAnnotationId = node0.asInt()
      val node1 = node.get("location") ?: throw IOException("JsonParser: Property missing when parsing ViewAnnotationDef: 'location'")
      // A location object with no "type" key or an unrecognised value throws, so the result is
      // always one of the two subtypes handled here; {"type":"LOCATOR",...} goes to Locator.parse,
      // and the same node is passed on whole.
      val location = if (node1 is ObjectNode) {
        // The "type" property selects the WebClientLocation subtype
        when (val type = node1.get("type")?.asText() ?: throw IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")) {
          "LOCATOR" -> WebClientLocation.Locator.parse(node1)
          "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(node1)
          else -> throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '$type'")
        }
      } else {
        throw IOException(ErrorMessageFormatter.format("JsonParser: Expected an object when parsing WebClientLocation. Actual: ", node1))
      }
      return ViewAnnotationDef(
        viewAnnotationId,
        location
      )
    }
  }
}
