/*
 * Describes one text pattern with optional flags and its penalty, written and read as flat JSON
 * fields. When parsing, pattern and penalty are required and flags may be absent.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class OrphanTextPatternOptionsRule(
    /** Regex flags. */
    val flags: String? = null,

    /** The Regex pattern for text. */
    val pattern: String,

    /** The penalty value for a line with the given text pattern. */
    val penalty: Int,
) {
    public fun serialize(generator: JsonGenerator) {
        if (this.flags != null) {
            generator.writeFieldName("flags")
            generator.writeString(this.flags!!)
        }

        generator.writeFieldName("pattern")
        generator.writeString(this.pattern)

        generator.writeFieldName("penalty")
        generator.writeNumber(this.penalty)
    }

    public companion object {
        public fun parse(node: ObjectNode): OrphanTextPatternOptionsRule {
            // asText turns any present node into text, so a number becomes its digits and an
            // explicit JSON null becomes the text "null" rather than an absent flags value.
            val flags = node.get("flags")
                ?.asText()

            val pattern = node.get("pattern")
                ?.asText()
                ?: throw IOException("JsonParser: Property missing when parsing OrphanTextPatternOptionsRule: 'pattern'")

            // asInt coerces instead of rejecting, so 7.9 becomes 7 and an unparsable string such
            // as "abc" becomes 0.
            val penalty = node.get("penalty")
                ?.asInt()
                ?: throw IOException("JsonParser: Property missing when parsing OrphanTextPatternOptionsRule: 'penalty'")

            return OrphanTextPatternOptionsRule(
                flags,
                pattern,
                penalty,
            )
        }
    }
}
