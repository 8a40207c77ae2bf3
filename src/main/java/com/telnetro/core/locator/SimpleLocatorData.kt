/*
 * Carries a source URL and a list of selector strings to and from JSON. serialize writes both
 * fields into an object the caller has already opened, and parse rebuilds the value from an
 * ObjectNode, throwing IOException when either key is absent.
 */
package com.telnetro.core.locator

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

data class SimpleLocatorData(
    val sourceUrl: String,
    val selectors: List<String>,
) {
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("sourceUrl")
        generator.writeString(sourceUrl)
        generator.writeFieldName("selectors")
        generator.writeStartArray()
        // Selectors are written in list order, and an empty list produces an empty JSON array.
        selectors.forEach {
            generator.writeString(it)
        }
        generator.writeEndArray()
    }


    companion object {
        fun parse(node: ObjectNode): SimpleLocatorData {
            return SimpleLocatorData(
                sourceUrl = run {
                    val child = node.get("sourceUrl") ?: throw IOException("JsonParser: Property missing when parsing SimpleLocatorData: 'sourceUrl'")
                    child.asText()
                },
                selectors = run {
                    val child = node.get("selectors") ?: throw IOException("JsonParser: Property missing when parsing SimpleLocatorData: 'selectors'")
                    // Each element is read with asText, so a numeric selector such as 7 becomes
                    // "7".
                    child.map { it.asText() }
                },
            )
        }
    }
}
