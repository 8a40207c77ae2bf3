/*
 * Groups the pan/zoom and swipe-navigation gesture settings and converts them to and from JSON.
 * Serialization writes each group as a nested object whose fields come from that group's own
 * serialize, so the nested types write only fields, not braces. Parsing hands each nested object
 * to the matching type's parse and substitutes default-constructed options when a key is absent.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options for configuring gesture recognition.
 */
data class ReaderViewGestureOptions(
    /**
     * Configures gesture recognition for panning and zooming.
     */
    val panZoom: ReaderViewPanZoomGestureOptions = ReaderViewPanZoomGestureOptions(),
    /**
     * Configures gesture recognition for navigation using swipe.
     */
    val swipeNavigation: ReaderViewSwipeNavigationGestureOptions = ReaderViewSwipeNavigationGestureOptions()
) {

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // Both fields are written unconditionally because neither property is nullable, and the
        // caller must already have opened the enclosing object for writeFieldName to be valid.
        generator.writeFieldName("panZoom")
        generator.writeStartObject()
        panZoom.serialize(generator)
        generator.writeEndObject()

        generator.writeFieldName("swipeNavigation")
        generator.writeStartObject()
        swipeNavigation.serialize(generator)
        generator.writeEndObject()
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderViewGestureOptions {
            var panZoom: ReaderViewPanZoomGestureOptions? = null
            var swipeNavigation: ReaderViewSwipeNavigationGestureOptions? = null

            // A present key holding a non-object value, such as a string or number, raises an
            // IOException instead of falling back to the default.
            panZoom = node.get("panZoom")?.let { panZoomNode ->
                if (panZoomNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing ReaderViewPanZoomGestureOptions. Actual: $panZoomNode")
                }

                ReaderViewPanZoomGestureOptions.parse(panZoomNode)
            } ?: ReaderViewPanZoomGestureOptions()

            swipeNavigation = node.get("swipeNavigation")?.let { rangeOptionsNode ->
                if (rangeOptionsNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing ReaderViewSwipeNavigationGestureOptions. Actual: $rangeOptionsNode")
                }

                ReaderViewSwipeNavigationGestureOptions.parse(rangeOptionsNode)
            } ?: ReaderViewSwipeNavigationGestureOptions()

            // Both locals are non-null here because each elvis branch supplies a default instance.
            return ReaderViewGestureOptions(
                panZoom = panZoom,
                swipeNavigation = swipeNavigation
            )
        }
    }
}
