package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Object representing the options for the pan/zoom gesture.
 *
 * @param allowSinglePointerPan Enables single pointer panning.
 * @param pinchZoomThresholdPx Threshold in pixels for interpreting a two-finger gesture as a pinch zoom gesture.
 * @param pointerTypes Specifies what types of pointers, or input devices, to allow as input to the pan/zoom gesture.
 * @param removeTransformOnZoomOutGesture Whether the transform is removed on a zoom out gesture.
 */
data class ReaderViewPanZoomGestureOptions(
    val allowSinglePointerPan: Boolean = true,
    val pinchZoomThresholdPx: Int = 32,
    val pointerTypes: PointerTypeOptions = PointerTypeOptions(),
    val removeTransformOnZoomOutGesture: Boolean = true,
) {
    /**
     * Each absent property falls back to the same default as the constructor, so both sets of
     * defaults must be changed together.
     */
    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderViewPanZoomGestureOptions {
            // An explicit JSON null counts as present and comes back as a NullNode, so it reads as
            // false here rather than the default true.
            val allowSinglePointerPan = node.get("allowSinglePointerPan")?.asBoolean() ?: true

            // An explicit null or non-numeric value reads as 0, not 32.
            val pinchZoomThresholdPx = node.get("pinchZoomThresholdPx")?.asInt() ?: 32

            val pointerTypes = node.get("pointerTypes")?.let {
                // Any non-object value, including explicit null, is rejected instead of falling
                // back to default options.
                if (it !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing PointerTypeOptions. Actual: $it")
                }

                PointerTypeOptions.parse(it)
            } ?: PointerTypeOptions()

            val removeTransformOnZoomOutGesture = node.get("removeTransformOnZoomOutGesture")?.asBoolean() ?: true

            return ReaderViewPanZoomGestureOptions(
                allowSinglePointerPan = allowSinglePointerPan,
                pinchZoomThresholdPx = pinchZoomThresholdPx,
                pointerTypes = pointerTypes,
                removeTransformOnZoomOutGesture = removeTransformOnZoomOutGesture,
            )
        }
    }

    /**
     * Writes fields only; the caller must open and close the enclosing object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("allowSinglePointerPan")
        generator.writeBoolean(allowSinglePointerPan)

        generator.writeFieldName("pinchZoomThresholdPx")
        generator.writeNumber(pinchZoomThresholdPx)

        generator.writeFieldName("pointerTypes")
        // The nested object's braces are written here, around the fields written by pointerTypes.
        generator.writeStartObject()
        pointerTypes.serialize(generator)
        generator.writeEndObject()

        generator.writeFieldName("removeTransformOnZoomOutGesture")
        generator.writeBoolean(removeTransformOnZoomOutGesture)
    }
}
