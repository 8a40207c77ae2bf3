/*
 * Holds options for how much text surrounds a search hit and how that hit is expanded, and
 * converts them to and from JSON fields. serialize writes name and value pairs into an object the
 * caller has already opened, and parse reads them back. When a field is absent, parse falls back
 * to the same defaults as the constructor.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class TextSearchResultOptions(
    val expandMode: TextSearchResultExpandMode = TextSearchResultExpandMode.EXPAND_TO_WORD_BOUNDARY,
    val numberOfCharactersAfter: Int = 40,
    val numberOfCharactersBefore: Int = 40,
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // All three fields are always written, so the output reads back through parse without
        // depending on its defaults.
        generator.writeFieldName("expandMode")
        this.expandMode.serialize(generator)
        generator.writeFieldName("numberOfCharactersAfter")
        generator.writeNumber(this.numberOfCharactersAfter)
        generator.writeFieldName("numberOfCharactersBefore")
        generator.writeNumber(this.numberOfCharactersBefore)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): TextSearchResultOptions {
            val expandModeNode = node.get("expandMode")
            // Only a missing key takes the default; an explicit JSON null is passed to
            // TextSearchResultExpandMode.parse.
            val expandMode = if (expandModeNode == null) {
                TextSearchResultExpandMode.EXPAND_TO_WORD_BOUNDARY
            } else {
                TextSearchResultExpandMode.parse(expandModeNode)
            }

            val numberOfCharactersAfterNode = node.get("numberOfCharactersAfter")
            val numberOfCharactersAfter = if (numberOfCharactersAfterNode == null) {
               40
            } else {
                // asInt converts without checking the value, so a value that cannot be read as a
                // number becomes 0 and no error is raised.
                numberOfCharactersAfterNode.asInt()
            }

            val numberOfCharactersBeforeNode = node.get("numberOfCharactersBefore")
            val numberOfCharactersBefore = if (numberOfCharactersBeforeNode == null) {
                40
            } else {
                numberOfCharactersBeforeNode.asInt()
            }

            return TextSearchResultOptions(
                expandMode = expandMode,
                numberOfCharactersAfter = numberOfCharactersAfter,
                numberOfCharactersBefore = numberOfCharactersBefore
            )
        }
    }
}
