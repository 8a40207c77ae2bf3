/*
 * Describes a scale and an x/y offset, plus flags for whether an animation or a user gesture is in
 * progress, and converts them to and from JSON fields. serialize always writes all five fields
 * into an object the caller has already opened. parse requires scale, x and y, and defaults both
 * flags to false.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class TransformData(
    val scale: Double,
    val x: Double,
    val y: Double,
    val animating: Boolean = false,
    val userGestureActive: Boolean = false,
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("scale")
        generator.writeNumber(this.scale)
        generator.writeFieldName("x")
        generator.writeNumber(this.x)
        generator.writeFieldName("y")
        generator.writeNumber(this.y)
        generator.writeFieldName("animating")
        generator.writeBoolean(this.animating)
        generator.writeFieldName("userGestureActive")
        generator.writeBoolean(this.userGestureActive)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): TransformData {
            // A missing required key throws an IOException that names it; the checks run in the
            // order scale, x, y, so only the first missing key is reported.
            val scaleNode = node.get("scale")
                ?: throw IOException("JsonParser: Property missing when parsing TransformData: 'scale'")
            val scale = scaleNode.asDouble()
            val xNode = node.get("x")
                ?: throw IOException("JsonParser: Property missing when parsing TransformData: 'x'")
            val x = xNode.asDouble()
            val yNode = node.get("y")
                ?: throw IOException("JsonParser: Property missing when parsing TransformData: 'y'")
            val y = yNode.asDouble()

            val animatingNode = node.get("animating")
            // The ?. call covers an absent key; a present value goes through asBoolean, so the
            // text "true" also reads as true.
            val animating = animatingNode?.asBoolean() ?: false

            val userGestureActiveNode = node.get("userGestureActive")
            val userGestureActive = userGestureActiveNode?.asBoolean() ?: false

            return TransformData(
                scale = scale,
                x = x,
                y = y,
                animating = animating,
                userGestureActive = userGestureActive
            )
        }
    }
}
