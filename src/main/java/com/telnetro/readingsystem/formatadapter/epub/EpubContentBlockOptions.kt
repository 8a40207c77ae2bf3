/*
 * Holds four content-block settings and converts them to and from JSON. serialize writes them as
 * fields into an object the caller has already opened, and parse reads them back from an
 * ObjectNode, falling back to each constructor default when a field is missing. A null attribute
 * list is written as an explicit JSON null and parsed back as null, so null stays distinct from an
 * empty list.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

/** @category Epub */
data class EpubContentBlockOptions (
    /**
     * Define specific attribute names that create content blocks (e.g. `style`, `class`).
     *
     * Defaults to null.
     */
    val attributeNamesThatCreateContentBlocks: List<String>? = null,

    /**
     * Disable the default filtering rules applied to text content blocks.
     *
     * Defaults to false.
     */
    val disableDefaultAttributeFiltering: Boolean = false,

    /**
     * Include content blocks from MATHML content.
     *
     * Defaults to false.
     */
    val includeMathMlContentBlocks: Boolean = false,

    /**
     * Include content blocks from the `pre` element.
     *
     * Defaults to false.
     */
    val includePreContentBlocks: Boolean = false,
) {

    /**
     * Writes fields only, with no start or end object, so the caller must open and close the
     * enclosing JSON object around this call.
     */
    fun serialize(generator: JsonGenerator) {
        // The local copy lets the null check smart-cast the list for the loop below.
        val attributeNamesThatCreateContentBlocks = this.attributeNamesThatCreateContentBlocks;

        if (attributeNamesThatCreateContentBlocks != null) {
            generator.writeFieldName("attributeNamesThatCreateContentBlocks")
            generator.writeStartArray()
            for (item in attributeNamesThatCreateContentBlocks) {
                generator.writeString(item)
            }
            generator.writeEndArray()
        } else {
            // A null list is written as an explicit null field rather than being left out.
            generator.writeNullField("attributeNamesThatCreateContentBlocks")
        }

        generator.writeFieldName("disableDefaultAttributeFiltering")
        generator.writeBoolean(disableDefaultAttributeFiltering)

        generator.writeFieldName("includeMathMlContentBlocks")
        generator.writeBoolean(includeMathMlContentBlocks)

        generator.writeFieldName("includePreContentBlocks")
        generator.writeBoolean(includePreContentBlocks)
    }

    companion object {
        fun parse(node: ObjectNode): EpubContentBlockOptions {
            // A missing field and a JSON null both give null. Otherwise each element is read with
            // asText, so ["style","class"] yields listOf("style", "class").
            val attributeNamesThatCreateContentBlocks = node.get("attributeNamesThatCreateContentBlocks")?.let { value ->
                if (value.isNull) {
                    return@let null
                }
                value.map { it.asText() }
            }
            // A missing field falls back to false, matching the constructor default.
            val disableDefaultAttributeFiltering = node.get("disableDefaultAttributeFiltering")?.asBoolean() ?: false
            val includeMathMlContentBlocks = node.get("includeMathMlContentBlocks")?.asBoolean() ?: false
            val includePreContentBlocks = node.get("includePreContentBlocks")?.asBoolean() ?: false
            return EpubContentBlockOptions(
                attributeNamesThatCreateContentBlocks = attributeNamesThatCreateContentBlocks,
                disableDefaultAttributeFiltering = disableDefaultAttributeFiltering,
                includeMathMlContentBlocks = includeMathMlContentBlocks,
                includePreContentBlocks = includePreContentBlocks,
            )
        }
    }
}
