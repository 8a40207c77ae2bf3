/*
 * Holds the duration and easing curve of a transform animation and converts them to and from JSON
 * fields. The easing defaults to the same CSS-style curve string in both the constructor and
 * parse.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class TransformAnimationOptions(
    val durationMs: Int? = null,
    val easing: String = "cubic-bezier(0.4, 0.0, 0.2, 1)",
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // A null duration is left out of the output instead of being written as null, so parse
        // then leaves it null.
        if (this.durationMs != null) {
            generator.writeFieldName("durationMs")
            generator.writeNumber(this.durationMs)
        }

        generator.writeFieldName("easing")
        generator.writeString(this.easing)
    }

    companion object {
        fun parse(node: ObjectNode): TransformAnimationOptions {
            val durationMsNode = node.get("durationMs")
            val durationMs = durationMsNode?.asInt()

            val easingNode = node.get("easing")
            // Only an absent easing key gets the default curve.
            val easing: String = if (easingNode == null) {
                "cubic-bezier(0.4, 0.0, 0.2, 1)"
            } else {
                easingNode.asText()
            }

            return TransformAnimationOptions(
                durationMs = durationMs,
                easing = easing
            )
        }
    }
}
