package com.telnetro.readingsystem.renderer

import com.telnetro.core.base.Axis
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options for the single-page swipe renderer. Unlike the Length fields of the scroll renderer
 * options, the nullable durations here are always written, as JSON null when unset.
 */
data class SinglePageSwipeRendererOptions(
  // The direction of the renderer
  val direction: Axis = Axis.X,
  // Minimum margin between pages
  val minMarginBetweenPages: Int = 24,
  // The background color of the page the content is rendered in
  val pageBackgroundColor: String = "transparent",
  // Elasticity value of the renderer
  val rubberBandElasticity: Double = 0.65,
  // Display a page background shadow
  val showPageBackgroundShadow: Boolean = false,
  // Use the size of the window object for each page container, instead of the maximum available space for each page container
  val useWindowDimensionsForPageContainers: Boolean = true,
  // Specify a default animation duration in milliseconds for animations.
  val animationDurationMs: Double? = null,
  // The value, True disables all animations, False (the default value) enables all animations.
  val disableAnimations: Boolean = false,
  // Specify a default animation duration in milliseconds for animations specifically regarding the goTo API.
  val goToAnimationDurationMs: Int? = null,
  // If set to True, the aspect ratio is ignored. False is the default value.
  val ignoreAspectRatio: Boolean = false,
  // True when the publication's content reflows (not a fixed layout). False is the default value.
  val isReflowable: Boolean = false
) {
    /**
     * Writes only the fields into an object the caller has already opened. Every field is always
     * emitted, so the output always holds eleven entries, in constructor order.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("direction")
        // Axis.serialize writes the value itself, so no object braces are added here, unlike the
        // Length fields of the scroll renderer options.
        this.direction.serialize(generator)
        generator.writeFieldName("minMarginBetweenPages")
        generator.writeNumber(this.minMarginBetweenPages)
        generator.writeFieldName("pageBackgroundColor")
        generator.writeString(this.pageBackgroundColor)
        generator.writeFieldName("rubberBandElasticity")
        generator.writeNumber(this.rubberBandElasticity)
        generator.writeFieldName("showPageBackgroundShadow")
        generator.writeBoolean(this.showPageBackgroundShadow)
        generator.writeFieldName("useWindowDimensionsForPageContainers")
        generator.writeBoolean(this.useWindowDimensionsForPageContainers)
        // Null is written as an explicit JSON null instead of omitting the field. Parse accepts
        // both forms.
        if (this.animationDurationMs != null) {
            generator.writeFieldName("animationDurationMs")
            generator.writeNumber(this.animationDurationMs)
        } else {
            generator.writeNullField("animationDurationMs")
        }
        generator.writeFieldName("disableAnimations")
        generator.writeBoolean(this.disableAnimations)
        if (this.goToAnimationDurationMs != null) {
            generator.writeFieldName("goToAnimationDurationMs")
            generator.writeNumber(this.goToAnimationDurationMs)
        } else {
            generator.writeNullField("goToAnimationDurationMs")
        }
        generator.writeFieldName("ignoreAspectRatio")
        generator.writeBoolean(this.ignoreAspectRatio)
        generator.writeFieldName("isReflowable")
        generator.writeBoolean(this.isReflowable)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SinglePageSwipeRendererOptions {
            val direction: Axis
            val directionAsNode = node.get("direction")
            if (directionAsNode == null) {
                direction = Axis.X
            } else {
                direction = Axis.parse(directionAsNode)
            }
            val minMarginBetweenPages: Int
            val minMarginBetweenPagesAsNode = node.get("minMarginBetweenPages")
            if (minMarginBetweenPagesAsNode == null) {
                minMarginBetweenPages = 24
            } else {
                // asInt does not fail on non-integer input. A fractional value is truncated, so
                // 24.9 becomes 24, and a value that cannot be read as a number becomes 0.
                minMarginBetweenPages = minMarginBetweenPagesAsNode.asInt()
            }
            val pageBackgroundColor: String
            val pageBackgroundColorAsNode = node.get("pageBackgroundColor")
            if (pageBackgroundColorAsNode == null) {
                pageBackgroundColor = "transparent"
            } else {
                pageBackgroundColor = pageBackgroundColorAsNode.asText()
            }
            val rubberBandElasticity: Double
            val rubberBandElasticityAsNode = node.get("rubberBandElasticity")
            if (rubberBandElasticityAsNode == null) {
                rubberBandElasticity = 0.65
            } else {
                // A value that cannot be read as a number gives 0.0 rather than an error.
                rubberBandElasticity = rubberBandElasticityAsNode.asDouble()
            }
            val showPageBackgroundShadow: Boolean
            val showPageBackgroundShadowAsNode = node.get("showPageBackgroundShadow")
            if (showPageBackgroundShadowAsNode == null) {
                showPageBackgroundShadow = false
            } else {
                showPageBackgroundShadow = showPageBackgroundShadowAsNode.asBoolean()
            }
            val useWindowDimensionsForPageContainers: Boolean
            val useWindowDimensionsForPageContainersAsNode = node.get("useWindowDimensionsForPageContainers")
            if (useWindowDimensionsForPageContainersAsNode == null) {
                useWindowDimensionsForPageContainers = true
            } else {
                useWindowDimensionsForPageContainers = useWindowDimensionsForPageContainersAsNode.asBoolean()
            }
            val animationDurationMs: Double?
            val animationDurationMsAsNode = node.get("animationDurationMs")
            // An absent field and an explicit JSON null both mean no duration, which matches what
            // serialize writes for null.
            if (animationDurationMsAsNode == null || animationDurationMsAsNode.isNull) {
                animationDurationMs = null
            } else {
                animationDurationMs = animationDurationMsAsNode.asDouble()
            }
            val disableAnimations: Boolean
            val disableAnimationsAsNode = node.get("disableAnimations")
            if (disableAnimationsAsNode == null) {
                disableAnimations = false
            } else {
                disableAnimations = disableAnimationsAsNode.asBoolean()
            }
            val goToAnimationDurationMs: Int?
            val goToAnimationDurationMsAsNode = node.get("goToAnimationDurationMs")
            if (goToAnimationDurationMsAsNode == null || goToAnimationDurationMsAsNode.isNull) {
                goToAnimationDurationMs = null
            } else {
                // As with the margin, a fractional duration is truncated rather than rejected, so
                // 300.7 ms becomes 300.
                goToAnimationDurationMs = goToAnimationDurationMsAsNode.asInt()
            }
            val ignoreAspectRatio: Boolean
            val ignoreAspectRatioAsNode = node.get("ignoreAspectRatio")
            if (ignoreAspectRatioAsNode == null) {
                ignoreAspectRatio = false
            } else {
                ignoreAspectRatio = ignoreAspectRatioAsNode.asBoolean()
            }
            val isReflowable = node.get("isReflowable")?.asBoolean() ?: false
            return SinglePageSwipeRendererOptions(direction, minMarginBetweenPages, pageBackgroundColor, rubberBandElasticity, showPageBackgroundShadow, useWindowDimensionsForPageContainers, animationDurationMs, disableAnimations, goToAnimationDurationMs, ignoreAspectRatio, isReflowable)
        }
    }
}
