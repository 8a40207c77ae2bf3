package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class ListBreakOptionsPenaltyRule(
    /** The minimum number of list items for which to use the penalty. */
    val minItems: Int,

    /** The penalty value for lists breaking between pages, with this many items on the given page. */
    val penalty: Int,
) {
    /**
     * Writes bare fields only; the caller opens and closes the object around them.
     */
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("minItems")
        generator.writeNumber(this.minItems)

        generator.writeFieldName("penalty")
        generator.writeNumber(this.penalty)
    }

    public companion object {
        public fun parse(node: ObjectNode): ListBreakOptionsPenaltyRule {
            // Only a missing key throws. Through asInt, a non-numeric value becomes 0 and the
            // string "3" becomes 3.
            val minItems = node.get("minItems")
                ?.asInt()
                ?: throw IOException("JsonParser: Property missing when parsing ListBreakOptionsPenaltyRule: 'minItems'")

            val penalty = node.get("penalty")
                ?.asInt()
                ?: throw IOException("JsonParser: Property missing when parsing ListBreakOptionsPenaltyRule: 'penalty'")

            return ListBreakOptionsPenaltyRule(
                minItems,
                penalty,
            )
        }
    }
}
