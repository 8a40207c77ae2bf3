/*
 * Describes one penalizer rule: a selector with a penalty, plus an optional list of override rules
 * and an optional skipIfFragmented flag. It converts the rule to and from JSON fields, and parse
 * and serialize together keep an optional key that is absent on input absent on output.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class CustomElementPenalizerRule(
    val overrides: List<CustomElementPenalizerOverrideRule>? = null,
    val penalty: Int,
    val selector: String,
    val skipIfFragmented: Boolean? = null,
) {
    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): CustomElementPenalizerRule {
            return CustomElementPenalizerRule(
                overrides = node["overrides"]?.map {
                    if (it !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing CustomElementPenalizerOverrideRule. Actual: $it")
                    }
                    CustomElementPenalizerOverrideRule.parse(it)
                },
                penalty = node["penalty"]?.asInt()
                    ?: throw IOException("JsonParser: Property missing when parsing CustomElementPenalizerRule: 'penalty'"),
                selector = (node["selector"]
                    ?: throw IOException("JsonParser: Property missing when parsing CustomElementPenalizerRule: 'selector'")).asText(),
                skipIfFragmented = node["skipIfFragmented"]?.asBoolean(),
            )
        }
    }
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // Example: parsing {"penalty": 5, "selector": "p"} leaves overrides and skipIfFragmented
        // null, so only penalty and selector are written back. Like the other classes, this writes
        // fields inside an object the caller has opened.
        if (overrides != null) {
            generator.writeFieldName("overrides")
            generator.writeStartArray()
            overrides.forEach { value ->
                generator.writeStartObject()
                value.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }

        generator.writeFieldName("penalty")
        generator.writeNumber(penalty)

        generator.writeFieldName("selector")
        generator.writeString(selector)

        if (skipIfFragmented != null) {
            generator.writeFieldName("skipIfFragmented")
            generator.writeBoolean(skipIfFragmented)
        }
    }
}
