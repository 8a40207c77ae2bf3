/*
 * Holds the required list of text pattern rules and maps it to and from a JSON array under
 * "rules", handing each element to OrphanTextPatternOptionsRule. serialize expects the caller to
 * have opened the enclosing object.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/** Options for penalizing text patterns left on a line of their own. */
public data class OrphanTextPatternOptions(
    /** The text pattern rules used by the layouter. */
    val rules: List<OrphanTextPatternOptionsRule>,
) {
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("rules")
        generator.writeStartArray()
        for (item1 in this.rules) {
            generator.writeStartObject()
            item1.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
    }

    public companion object {
        public fun parse(node: ObjectNode): OrphanTextPatternOptions {
            val rules = node.get("rules")
                .let { propertyNode ->
                    propertyNode ?: throw IOException("JsonParser: Property missing when parsing OrphanTextPatternOptions: 'rules'")

                    // A single element that is not an object aborts the whole parse. A non-array
                    // value can still be iterated in Jackson, so a scalar or a JSON null gives an
                    // empty list and an object gives its field values.
                    val propertyNodeArray = propertyNode.map { item ->
                        if (item !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing OrphanTextPatternOptionsRule. Actual: $item")

                        return@map OrphanTextPatternOptionsRule.parse(item)
                    }

                    return@let propertyNodeArray
                }

            return OrphanTextPatternOptions(
                rules,
            )
        }
    }
}
