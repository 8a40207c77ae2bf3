/*
 * Holds the display and animation settings for a stacked page renderer and converts them to and
 * from JSON with Jackson. parse builds an instance from an object node and takes the constructor's
 * default for every absent key. serialize writes each field back as name and value pairs into an
 * object the caller has already opened. Because serialize writes the two nullable durations as
 * explicit nulls, parsing its output gives back null for them rather than a default.
 */
package com.telnetro.readingsystem.renderer

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class StackRendererOptions(
  val disable3dPerspective: Boolean = false,
  val fixDisappearingCharactersInChromeForAndroid: Boolean = false,
  val pageBackgroundColor: String = "#ffffff",
  val pageTurnShadowMaxOpacity: Double = 0.5,
  val perspectiveFactor: Double = 2.0,
  val rendererBackgroundShadowOpacity: Double = 0.2,
  val rubberBandElasticity: Double = 0.65,
  val showPageTurnShadow: Boolean = true,
  val showRendererBackgroundShadow: Boolean = true,
  val animationDurationMs: Double? = null,
  val disableAnimations: Boolean = false,
  val goToAnimationDurationMs: Int? = null,
  val ignoreAspectRatio: Boolean = false
) {
  companion object {
    /**
     * Only an absent key falls back to its default, and these defaults repeat the constructor's,
     * so the two must be changed together. For the two duration fields an explicit JSON null
     * yields null. goToAnimationDurationMs is read with asInt, so 250.7 becomes 250.
     */
    fun parse(node: ObjectNode): StackRendererOptions {
      return StackRendererOptions(
        disable3dPerspective = node.get("disable3dPerspective")?.asBoolean() ?: false,
        fixDisappearingCharactersInChromeForAndroid = node.get("fixDisappearingCharactersInChromeForAndroid")?.asBoolean() ?: false,
        pageBackgroundColor = node.get("pageBackgroundColor")?.asText() ?: "#ffffff",
        pageTurnShadowMaxOpacity = node.get("pageTurnShadowMaxOpacity")?.asDouble() ?: 0.5,
        perspectiveFactor = node.get("perspectiveFactor")?.asDouble() ?: 2.0,
        rendererBackgroundShadowOpacity = node.get("rendererBackgroundShadowOpacity")?.asDouble() ?: 0.2,
        rubberBandElasticity = node.get("rubberBandElasticity")?.asDouble() ?: 0.65,
        showPageTurnShadow = node.get("showPageTurnShadow")?.asBoolean() ?: true,
        showRendererBackgroundShadow = node.get("showRendererBackgroundShadow")?.asBoolean() ?: true,
        animationDurationMs = node.get("animationDurationMs")?.let { if (it.isNull) null else it.asDouble() },
        disableAnimations = node.get("disableAnimations")?.asBoolean() ?: false,
        goToAnimationDurationMs = node.get("goToAnimationDurationMs")?.let { if (it.isNull) null else it.asInt() },
        ignoreAspectRatio = node.get("ignoreAspectRatio")?.asBoolean() ?: false
      )
    }
  }

  /**
   * Writes fields only, with no start or end object, so the caller must call writeStartObject
   * before and writeEndObject after. All thirteen fields are written on every call, in declaration
   * order.
   */
  @Throws(IOException::class)
  fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("disable3dPerspective")
    generator.writeBoolean(disable3dPerspective)
    generator.writeFieldName("fixDisappearingCharactersInChromeForAndroid")
    generator.writeBoolean(fixDisappearingCharactersInChromeForAndroid)
    generator.writeFieldName("pageBackgroundColor")
    generator.writeString(pageBackgroundColor)
    generator.writeFieldName("pageTurnShadowMaxOpacity")
    generator.writeNumber(pageTurnShadowMaxOpacity)
    generator.writeFieldName("perspectiveFactor")
    generator.writeNumber(perspectiveFactor)
    generator.writeFieldName("rendererBackgroundShadowOpacity")
    generator.writeNumber(rendererBackgroundShadowOpacity)
    generator.writeFieldName("rubberBandElasticity")
    generator.writeNumber(rubberBandElasticity)
    generator.writeFieldName("showPageTurnShadow")
    generator.writeBoolean(showPageTurnShadow)
    generator.writeFieldName("showRendererBackgroundShadow")
    generator.writeBoolean(showRendererBackgroundShadow)
    // A null duration is written as "animationDurationMs": null instead of being left out, so the
    // key is always present in the output.
    if (animationDurationMs != null) {
      generator.writeFieldName("animationDurationMs")
      generator.writeNumber(animationDurationMs)
    } else {
      generator.writeNullField("animationDurationMs")
    }
    generator.writeFieldName("disableAnimations")
    generator.writeBoolean(disableAnimations)
    if (goToAnimationDurationMs != null) {
      generator.writeFieldName("goToAnimationDurationMs")
      generator.writeNumber(goToAnimationDurationMs)
    } else {
      generator.writeNullField("goToAnimationDurationMs")
    }
    generator.writeFieldName("ignoreAspectRatio")
    generator.writeBoolean(ignoreAspectRatio)
  }
}
