/*
 * Holds optional zoom settings, an animation block and a maximum scale factor, and converts them
 * to and from JSON with Jackson. serialize writes only the fields that are set into an object the
 * caller has already opened. parse reads them back from an ObjectNode and leaves any missing key
 * as null.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class TransformRectZoomOptions(
  val animationOptions: TransformAnimationOptions? = null,
  val maxScaleFactor: Double? = null,
) {
  @Throws(IOException::class)
  fun serialize(generator: JsonGenerator) {
    if (this.animationOptions != null) {
      generator.writeFieldName("animationOptions")
      generator.writeStartObject()
      this.animationOptions.serialize(generator)
      generator.writeEndObject()
    }

    if (this.maxScaleFactor != null) {
      generator.writeFieldName("maxScaleFactor")
      generator.writeNumber(this.maxScaleFactor)
    }
  }

  companion object {
    @Throws(IOException::class)
    fun parse(node: ObjectNode): TransformRectZoomOptions {

      val animationOptions: TransformAnimationOptions? = if (node.get("animationOptions") == null) {
        null
      } else {
        // A present animationOptions that is not an object, such as a number, is rejected rather
        // than ignored.
        if (node.get("animationOptions") is ObjectNode) {
          TransformAnimationOptions.parse(node.get("animationOptions") as ObjectNode)
        } else {
          throw IOException("JsonParser: Expected an object when parsing TransformAnimationOptions. Actual: ${node.get("animationOptions")}")
        }
      }

      val maxScaleFactor = node.get("maxScaleFactor")?.asDouble()

      return TransformRectZoomOptions(
        animationOptions = animationOptions,
        maxScaleFactor = maxScaleFactor,
      )
    }
  }
}
