package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

/** Options for the media shrink reflow plugin. */
public data class MediaShrinkReflowPluginOptions(
    /** The threshold at which media shrinking is activated. */
    val activationThreshold: Double = 0.15,

    /** The factor to which media may be shrunk at most. */
    val maxShrinkFactor: Double = 0.7,

    /** The penalty value for a media element shrunk by maxShrinkFactor. */
    val penaltyAtMaxShrinkage: Int = 10,
) {
    /**
     * All three fields are always written, so default values are sent explicitly. The caller wraps
     * them in an object.
     */
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("activationThreshold")
        generator.writeNumber(this.activationThreshold)

        generator.writeFieldName("maxShrinkFactor")
        generator.writeNumber(this.maxShrinkFactor)

        generator.writeFieldName("penaltyAtMaxShrinkage")
        generator.writeNumber(this.penaltyAtMaxShrinkage)
    }

    public companion object {
        public fun parse(node: ObjectNode): MediaShrinkReflowPluginOptions {
            // These fallbacks repeat the constructor defaults, so a missing key parses like an
            // omitted argument. Keep both in step.
            val activationThreshold = node.get("activationThreshold")
                ?.asDouble()
                ?: 0.15

            val maxShrinkFactor = node.get("maxShrinkFactor")
                ?.asDouble()
                ?: 0.7

            val penaltyAtMaxShrinkage = node.get("penaltyAtMaxShrinkage")
                ?.asInt()
                ?: 10

            return MediaShrinkReflowPluginOptions(
                activationThreshold,
                maxShrinkFactor,
                penaltyAtMaxShrinkage,
            )
        }
    }
}
