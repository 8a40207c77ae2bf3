package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/** How a page/spread breaks have been forced */
enum class ForcedBreakMode(val value: String) {
    /** The break is forced by a "page" rule */
    PAGE("page"),
    /** The break is forced by a "left" rule */
    LEFT("left"),
    /** The break is forced by a "right" rule */
    RIGHT("right"),
    /** The break is forced by a "recto" rule */
    RECTO("recto"),
    /** The break is forced by a "verso" rule */
    VERSO("verso");

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // Writes a bare string, so a field name or an open array must come first.
        generator.writeString(this.value)
    }

    companion object {
        /**
         * Built once on first use from every constant's wire string, so a new constant needs no
         * change here.
         */
        private val valueMapper by lazy {
            val result = HashMap<String, ForcedBreakMode>()
            for (item in values()) {
                result[item.value] = item
            }
            result
        }

        @Throws(IOException::class)
        fun parse(node: JsonNode): ForcedBreakMode {
            // Lookup is exact and case-sensitive, so "Page" or any unknown text throws instead of
            // picking a default.
            val value = valueMapper[node.asText()]
                ?: throw IOException("JsonParser: Unexpected enum value for ForcedBreakMode: '${node}'")
            return value
        }
    }
}
