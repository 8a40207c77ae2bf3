package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options for applying annotation styling to text in the book text content.
 */
data class ReaderViewAnnotationOptions(
    /**
     * An optional class name that will be applied to the container element for each
     * annotation. This class name should reference a CSS class that is available in
     * the book HTML.
     */
    val containerClassName: String? = null,
    /**
     * An optional style that will be applied to the container element for each
     * annotation. E.g.: { "transform": "translateY(2px)" }
     */
    val containerStyle: Map<String, String>? = null,
    /**
     * An optional class name that will be applied to the position element for each
     * annotation. This class name should reference a CSS class that is available in
     * the book HTML.
     */
    val positionClassName: String? = null,
    /**
     * An optional style that will be applied to the position element for each
     * annotation. E.g.: { "backgroundColor": "red" }
     */
    val positionStyle: Map<String, String>? = null,
    /**
     * An optional class name that will be applied to the range element for each
     * annotation. This class name should reference a CSS class that is available in
     * the book HTML.
     */
    val rangeClassName: String? = null,
    /**
     * An optional style that will be applied to the range element for each
     * annotation. E.g.: { "color": "red" }
     */
    val rangeStyle: Map<String, String>? = null
) {

    /**
     * Writes field/value pairs only, so the caller must already have opened the enclosing JSON
     * object and must close it afterwards. Null properties are left out entirely rather than
     * written as JSON null, which parse reads back as null.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        if (containerClassName != null) {
            generator.writeFieldName("containerClassName")
            generator.writeString(containerClassName)
        }

        if (containerStyle != null) {
            generator.writeFieldName("containerStyle")
            generator.writeStartObject()
            // Style entries are written in the map's iteration order, and every value is written
            // as a JSON string.
            containerStyle.forEach {
                generator.writeFieldName(it.key)
                generator.writeString(it.value)
            }
            generator.writeEndObject()
        }

        if (positionClassName != null) {
            generator.writeFieldName("positionClassName")
            generator.writeString(positionClassName)
        }

        if (positionStyle != null) {
            generator.writeFieldName("positionStyle")
            generator.writeStartObject()
            positionStyle.forEach {
                generator.writeFieldName(it.key)
                generator.writeString(it.value)
            }
            generator.writeEndObject()
        }

        if (rangeClassName != null) {
            generator.writeFieldName("rangeClassName")
            generator.writeString(rangeClassName)
        }

        if (rangeStyle != null) {
            generator.writeFieldName("rangeStyle")
            generator.writeStartObject()
            rangeStyle.forEach {
                generator.writeFieldName(it.key)
                generator.writeString(it.value)
            }
            generator.writeEndObject()
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderViewAnnotationOptions {
            // Every property starts as null, so a key missing from the node leaves the matching
            // constructor argument at its null default.
            var containerClassName: String? = null
            var containerStyle: Map<String, String>? = null
            var positionClassName: String? = null
            var positionStyle: Map<String, String>? = null
            var rangeClassName: String? = null
            var rangeStyle: Map<String, String>? = null

            // asText converts a non-string value to its text form, so a number 2 is read as the
            // class name "2" instead of being rejected.
            containerClassName = node.get("containerClassName")?.let { it.asText() }

            // A style key may be absent. If it is present, its value must be a JSON object; any
            // other value throws instead of being ignored.
            node.get("containerStyle")?.let { containerStyleNode ->
                containerStyle = containerStyleNode.let { containerStyleNode ->
                    if (containerStyleNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing containerStyleNode. Actual: $containerStyleNode")
                    }
                    val map = mutableMapOf<String, String>()
                    // mutableMapOf keeps insertion order, so entries keep the node's field order
                    // and serialize writes them back in that order. Each value is read with
                    // asText, so { "opacity": 0.5 } becomes "0.5".
                    containerStyleNode.fields().forEach { item ->
                        val key = item.key
                        val value = item.value.asText()
                        map[key] = value
                    }
                    map
                }
            }

            positionClassName = node.get("positionClassName")?.let { it.asText() }

            node.get("positionStyle")?.let { positionStyleNode ->
                positionStyle = positionStyleNode.let { positionStyleNode ->
                    if (positionStyleNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing positionStyleNode. Actual: $positionStyleNode")
                    }
                    val map = mutableMapOf<String, String>()
                    positionStyleNode.fields().forEach { item ->
                        val key = item.key
                        val value = item.value.asText()
                        map[key] = value
                    }
                    map
                }
            }

            rangeClassName = node.get("rangeClassName")?.let { it.asText() }

            node.get("rangeStyle")?.let { rangeStyleNode ->
                rangeStyle = rangeStyleNode.let { rangeStyleNode ->
                    if (rangeStyleNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing rangeStyleNode. Actual: $rangeStyleNode")
                    }
                    val map = mutableMapOf<String, String>()
                    rangeStyleNode.fields().forEach { item ->
                        val key = item.key
                        val value = item.value.asText()
                        map[key] = value
                    }
                    map
                }
            }

            return ReaderViewAnnotationOptions(
                containerClassName = containerClassName,
                containerStyle = containerStyle,
                positionClassName = positionClassName,
                positionStyle = positionStyle,
                rangeClassName = rangeClassName,
                rangeStyle = rangeStyle,
            )
        }
    }
}
