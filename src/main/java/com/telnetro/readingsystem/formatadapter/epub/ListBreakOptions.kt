/*
 * Carries the optional orphan and widow penalty rules for breaking lists across pages and converts
 * them to and from JSON with Jackson. serialize writes bare fields into an object the caller has
 * already opened, and parse reads an ObjectNode, handing each nested rule object to
 * ListBreakOptionsPenaltyRule.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/** Options that control how lists are broken between pages. */
public data class ListBreakOptions(
    /** Penalty rule for orphaned list items. */
    val orphans: ListBreakOptionsPenaltyRule? = null,

    /** Penalty rule for widowed list items. */
    val widows: ListBreakOptionsPenaltyRule? = null,
) {
    /**
     * Absent rules are skipped rather than written as null, and each present rule gets its own
     * start and end object because the rule's serialize writes only bare fields.
     */
    public fun serialize(generator: JsonGenerator) {
        if (orphans != null) {
            generator.writeFieldName("orphans")
            generator.writeStartObject()
            orphans!!.serialize(generator)
            generator.writeEndObject()
        }
        if (widows != null) {
            generator.writeFieldName("widows")
            generator.writeStartObject()
            widows!!.serialize(generator)
            generator.writeEndObject()
        }
    }

    public companion object {
        public fun parse(node: ObjectNode): ListBreakOptions {
            val orphans = node.get("orphans")
                .let { propertyNode ->
                    if (propertyNode == null) {
                        return@let null
                    } else {
                        // A missing key gives null and leaves the rule unset, but an explicit JSON
                        // null arrives as a NullNode, which is not an ObjectNode, so it throws
                        // here just as a number or string would.
                        if (propertyNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing ListBreakOptionsPenaltyRule. Actual: $propertyNode")

                        ListBreakOptionsPenaltyRule.parse(propertyNode)
                    }
                }

            val widows = node.get("widows")
                .let { propertyNode ->
                    if (propertyNode == null) {
                        return@let null
                    } else {
                        if (propertyNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing ListBreakOptionsPenaltyRule. Actual: $propertyNode")

                        ListBreakOptionsPenaltyRule.parse(propertyNode)
                    }
                }

            return ListBreakOptions(
                orphans,
                widows,
            )
        }
    }
}
