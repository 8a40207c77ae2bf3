/*
 * Holds the list of preserved text alignments plus a default alignment, and converts them to and
 * from JSON. serialize writes two fields into an object the caller opened, and parse reads them
 * back from an ObjectNode, passing each alignment value to TextAlignment.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class PublicationStyleTextAlignmentOptions(
    val preserved: List<TextAlignment>,
    val defaultAlignment: TextAlignment
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("preserved")
        generator.writeStartArray()

        // Array order follows the list, so parse gets the same order back.
        for (option in preserved) {
            option.serialize(generator)
        }

        generator.writeEndArray()

        generator.writeFieldName("defaultAlignment")
        defaultAlignment.serialize(generator)
    }
    
    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): PublicationStyleTextAlignmentOptions {
            val preservedNode = node.get("preserved") ?:
                throw IOException("JsonParser: Property missing when parsing PublicationStyleTextAlignmentOptions: 'preserved'")

            // map iterates the node's elements, so a non-container value such as a string yields
            // an empty list instead of an error.
            val preserved = preservedNode.map { TextAlignment.parse(it) }

            val defaultAlignmentNode = node.get("defaultAlignment") ?:
                throw IOException("JsonParser: Property missing when parsing PublicationStyleTextAlignmentOptions: 'defaultAlignment'")

            val defaultAlignment = TextAlignment.parse(defaultAlignmentNode)

            return PublicationStyleTextAlignmentOptions(preserved, defaultAlignment)
        }
    }
}
