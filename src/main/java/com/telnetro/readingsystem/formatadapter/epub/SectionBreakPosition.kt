/*
 * Names whether a section break falls before or after its section. It is written as a bare JSON
 * string and parsed back by an exact, case-sensitive match on that string.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

public enum class SectionBreakPosition(
    public val value: String,
) {
    BEFORE("BEFORE"),

    AFTER("AFTER"),
    ;

    public fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }

    public companion object {
        private val valueMapper: Map<String, SectionBreakPosition> by lazy {
            SectionBreakPosition.values().associateBy { it.value }
        }

        /**
         * A value such as "before", or any other unknown text, throws IOException instead of
         * falling back to a default.
         */
        public fun parse(node: JsonNode): SectionBreakPosition {
            return SectionBreakPosition.valueMapper[node.asText()]
                ?: throw IOException("JsonParser: Unexpected enum value for SectionBreakPosition: '${node}'")
        }
    }
}
