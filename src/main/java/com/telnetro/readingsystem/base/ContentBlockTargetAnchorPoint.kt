/*
 * Converts the anchor direction to and from the JSON integers -1, 0 and 1. serialize writes a
 * constant's number, and parse reads the node as an int and looks it up in a lazily built table
 * keyed by those numbers.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class ContentBlockTargetAnchorPoint(val value: Int) {
    BEFORE_CONTENT_LOCATION(-1),
    INTERSECTS_CONTENT_LOCATION(0),
    AFTER_CONTENT_LOCATION(1);
 
    fun serialize(generator: JsonGenerator) {
        generator.writeNumber(this.value)
    }

    companion object {
        fun parse(node: JsonNode): ContentBlockTargetAnchorPoint {
            // asInt also accepts a numeric string, so a text node "1" gives
            // AFTER_CONTENT_LOCATION, while an int such as 2 matches no key and throws
            // IOException.
            return valueMapper[node.asInt()] ?: throw IOException("JsonParser: Unexpected enum value for ContentBlockTargetAnchorPoint: '$node'")
        }

        private val valueMapper: Map<Int, ContentBlockTargetAnchorPoint> by lazy {
            val map = HashMap<Int, ContentBlockTargetAnchorPoint>()
            for (type in ContentBlockTargetAnchorPoint.values()) {
                map[type.value] = type
            }
            map
        }

    }
}
