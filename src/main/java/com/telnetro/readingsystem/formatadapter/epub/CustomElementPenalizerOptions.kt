/*
 * Holds three lists of penalizer rules, stored under the keys fragmentation, orphans and widows,
 * and converts them to and from Jackson JSON. The companion parse reads each key from an
 * ObjectNode and passes every element to CustomElementPenalizerRule.parse. serialize writes the
 * same three keys back, in the same order, through a JsonGenerator. The rule classes read and
 * write only fields, so this class opens and closes each rule's own object around them.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class CustomElementPenalizerOptions(
    val fragmentation: List<CustomElementPenalizerRule> = emptyList(),
    val orphans: List<CustomElementPenalizerRule> = emptyList(),
    val widows: List<CustomElementPenalizerRule> = emptyList(),
) {
    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): CustomElementPenalizerOptions {
            // An absent key yields an empty list rather than an error, but any element that is not
            // a JSON object aborts the whole parse with an IOException.
            return CustomElementPenalizerOptions(
                fragmentation = node["fragmentation"]?.map {
                    if (it !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing CustomElementPenalizerRule. Actual: $it")
                    }
                    CustomElementPenalizerRule.parse(it)
                } ?: emptyList(),
                orphans = node["orphans"]?.map {
                    if (it !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing CustomElementPenalizerRule. Actual: $it")
                    }
                    CustomElementPenalizerRule.parse(it)
                } ?: emptyList(),
                widows = node["widows"]?.map {
                    if (it !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing CustomElementPenalizerRule. Actual: $it")
                    }
                    CustomElementPenalizerRule.parse(it)
                } ?: emptyList(),
            )
        }
    }
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // Writes fields only, so the caller must already have opened the enclosing object. All
        // three keys are always written, so an empty list comes out as an empty array, for example
        // fragmentation: [].
        generator.writeFieldName("fragmentation")
        generator.writeStartArray()
        fragmentation.forEach { value ->
            generator.writeStartObject()
            value.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        generator.writeFieldName("orphans")
        generator.writeStartArray()
        orphans.forEach { value ->
            generator.writeStartObject()
            value.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        generator.writeFieldName("widows")
        generator.writeStartArray()
        widows.forEach { value ->
            generator.writeStartObject()
            value.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
    }
}
