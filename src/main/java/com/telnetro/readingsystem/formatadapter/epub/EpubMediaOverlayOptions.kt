/*
 * Holds the CSS class names and style overrides used to mark media overlay playback, and converts
 * them to and from JSON with Jackson. serialize writes all four fields into a JSON object that the
 * caller has already opened. parse rebuilds an instance from an ObjectNode and needs that same
 * field layout: a nested object for the style map and strings elsewhere. The two nullable fields
 * come back as null when absent. A missing class name gets the same default the constructor uses.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Configuration options for the media overlays used in the EPUB reader.
 */
data class EpubMediaOverlayOptions(
    /**
     * CSS class for the ancestor element of the active media overlay element.
     */
    val activeElementAncestorClass: String? = null,

    /**
     * CSS properties for the active media overlay element, given as property names mapped to string values.
     */
    val activeElementStylesOverride: Map<String, String>? = null,

    /**
     * Fallback CSS class name for the active media overlay element.
     */
    val fallbackActiveElementClass: String = "-epub-media-overlay-active",

    /**
     * Fallback CSS class name used while media overlay playback is active.
     */
    val fallbackPlaybackActiveClass: String = "-epub-media-overlay-playing",
) {
    /**
     * Nullable fields are written as explicit JSON nulls rather than left out, so the output
     * always has all four keys. No braces are written here; the caller must start and end the
     * object around this call.
     */
    fun serialize(generator: JsonGenerator) {
        val activeElementAncestorClassValue = activeElementAncestorClass
        if (activeElementAncestorClassValue != null) {
            generator.writeFieldName("activeElementAncestorClass")
            generator.writeString(activeElementAncestorClassValue)
        } else {
            generator.writeNullField("activeElementAncestorClass")
        }

        val activeElementStylesOverrideValue = activeElementStylesOverride
        if (activeElementStylesOverrideValue != null) {
            generator.writeFieldName("activeElementStylesOverride")
            generator.writeStartObject()
            // Entries go out in the map's iteration order, each as a string-valued field of the
            // nested object; an empty map yields {}.
            for ((key, item) in activeElementStylesOverrideValue) {
                generator.writeFieldName(key)
                generator.writeString(item)
            }
            generator.writeEndObject()
        } else {
            generator.writeNullField("activeElementStylesOverride")
        }

        generator.writeFieldName("fallbackActiveElementClass")
        generator.writeString(fallbackActiveElementClass)

        generator.writeFieldName("fallbackPlaybackActiveClass")
        generator.writeString(fallbackPlaybackActiveClass)
    }

    companion object {
        fun parse(node: ObjectNode): EpubMediaOverlayOptions {
            val activeElementAncestorClassNode = node["activeElementAncestorClass"]
            // An absent key and an explicit JSON null both give null. Any other node is turned
            // into text with asText.
            val activeElementAncestorClass = if (activeElementAncestorClassNode == null || activeElementAncestorClassNode.isNull) {
                null
            } else {
                activeElementAncestorClassNode.asText()
            }

            val activeElementStylesOverrideNode = node["activeElementStylesOverride"]
            var activeElementStylesOverride: Map<String, String>? = null
            if (activeElementStylesOverrideNode != null && !activeElementStylesOverrideNode.isNull) {
                // A non-object value, such as a string or array, is rejected with IOException
                // instead of being coerced.
                if (activeElementStylesOverrideNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing activeElementStylesOverrideNode. Actual: $activeElementStylesOverrideNode")
                }
                val activeElementStylesOverrideNodeValue = mutableMapOf<String, String>()
                // Each style value is read with asText, so a numeric value such as 12 is stored as
                // the string "12".
                activeElementStylesOverrideNode.fields().forEach { (key, value) ->
                    activeElementStylesOverrideNodeValue.put(key, value.asText())
                }
                activeElementStylesOverride = activeElementStylesOverrideNodeValue
            }

            val fallbackActiveElementClassNode = node["fallbackActiveElementClass"]
            // Only an absent key falls back to the constructor's default. Any node that is
            // present, a JSON null included, is converted with asText.
            val fallbackActiveElementClass = fallbackActiveElementClassNode?.asText() ?: "-epub-media-overlay-active"

            val fallbackPlaybackActiveClassNode = node["fallbackPlaybackActiveClass"]
            val fallbackPlaybackActiveClass = fallbackPlaybackActiveClassNode?.asText() ?: "-epub-media-overlay-playing"

            return EpubMediaOverlayOptions(
                activeElementAncestorClass = activeElementAncestorClass,
                activeElementStylesOverride = activeElementStylesOverride,
                fallbackActiveElementClass = fallbackActiveElementClass,
                fallbackPlaybackActiveClass = fallbackPlaybackActiveClass,
            )
        }
    }
}
