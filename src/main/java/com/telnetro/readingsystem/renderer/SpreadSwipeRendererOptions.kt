package com.telnetro.readingsystem.renderer

import com.telnetro.core.base.Axis
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Configuration options for `SpreadSwipeRenderer`.
 *
 * @property direction
 * The scrolling direction of the content.
 *
 * @property enablePageSpreadCenterSupport
 * Enables center alignment support for page spreads.
 *
 * @property minMarginBetweenSpreads
 * The minimum margin between page spreads.
 *
 * @property pageBackgroundColor
 * The background color of the page spreads.
 *
 * @property rubberBandElasticity
 * The elasticity for the rubber band effect when scrolling.
 *
 * @property useWindowDimensionsForPageContainers
 * Whether to use window dimensions for page containers.
 *
 * @property animationDurationMs
 * Optional duration for animations in milliseconds.
 *
 * @property disableAnimations
 * Disables all animations.
 *
 * @property goToAnimationDurationMs
 * Optional duration for navigation animations in milliseconds.
 *
 * @property ignoreAspectRatio
 * Ignores aspect ratio when sizing page spreads.
 */
data class SpreadSwipeRendererOptions(
    val direction: Axis = Axis.X,
    val enablePageSpreadCenterSupport: Boolean = true,
    val minMarginBetweenSpreads: Int = 24,
    val pageBackgroundColor: String = "transparent",
    val rubberBandElasticity: Double = 0.65,
    val useWindowDimensionsForPageContainers: Boolean = true,
    val animationDurationMs: Double? = null,
    val disableAnimations: Boolean = false,
    val goToAnimationDurationMs: Int? = null,
    val ignoreAspectRatio: Boolean = false,
) {
    companion object {
        /**
         * Parses options from a JSON object. A missing key falls back to the same default as the
         * constructor. A key present with JSON null is a NullNode, not a missing key, so Jackson
         * coerces it: false, 0, 0.0 or the text "null".
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SpreadSwipeRendererOptions {
            // Only the two nullable durations filter out NullNode, so an explicit null becomes
            // Kotlin null rather than 0.
            return SpreadSwipeRendererOptions(
                direction = node.get("direction")?.let { Axis.parse(it) } ?: Axis.X,
                enablePageSpreadCenterSupport = node.get("enablePageSpreadCenterSupport")?.asBoolean() ?: true,
                minMarginBetweenSpreads = node.get("minMarginBetweenSpreads")?.asInt() ?: 24,
                pageBackgroundColor = node.get("pageBackgroundColor")?.asText() ?: "transparent",
                rubberBandElasticity = node.get("rubberBandElasticity")?.asDouble() ?: 0.65,
                useWindowDimensionsForPageContainers = node.get("useWindowDimensionsForPageContainers")?.asBoolean() ?: true,
                animationDurationMs = node.get("animationDurationMs")?.takeUnless { it.isNull }?.asDouble(),
                disableAnimations = node.get("disableAnimations")?.asBoolean() ?: false,
                goToAnimationDurationMs = node.get("goToAnimationDurationMs")?.takeUnless { it.isNull }?.asInt(),
                ignoreAspectRatio = node.get("ignoreAspectRatio")?.asBoolean() ?: false
            )
        }
    }

    /**
     * Writes fields only, with no start or end object, so the caller must already have an object
     * open on the generator. Every field is always written.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("direction")
        // Axis.serialize must write exactly one value here, or the fields that follow end up
        // misaligned.
        this.direction.serialize(generator)

        generator.writeFieldName("enablePageSpreadCenterSupport")
        generator.writeBoolean(this.enablePageSpreadCenterSupport)

        generator.writeFieldName("minMarginBetweenSpreads")
        generator.writeNumber(this.minMarginBetweenSpreads)

        generator.writeFieldName("pageBackgroundColor")
        generator.writeString(this.pageBackgroundColor)

        generator.writeFieldName("rubberBandElasticity")
        generator.writeNumber(this.rubberBandElasticity)

        generator.writeFieldName("useWindowDimensionsForPageContainers")
        generator.writeBoolean(this.useWindowDimensionsForPageContainers)

        // let returns Unit, which is non-null, so run only executes when the value is null. A null
        // duration is written as an explicit JSON null, which parse reads back as null.
        this.animationDurationMs?.let {
            generator.writeFieldName("animationDurationMs")
            generator.writeNumber(it)
        } ?: run {
            generator.writeNullField("animationDurationMs")
        }

        generator.writeFieldName("disableAnimations")
        generator.writeBoolean(this.disableAnimations)

        this.goToAnimationDurationMs?.let {
            generator.writeFieldName("goToAnimationDurationMs")
            generator.writeNumber(it)
        } ?: run {
            generator.writeNullField("goToAnimationDurationMs")
        }

        generator.writeFieldName("ignoreAspectRatio")
        generator.writeBoolean(this.ignoreAspectRatio)
    }
}
