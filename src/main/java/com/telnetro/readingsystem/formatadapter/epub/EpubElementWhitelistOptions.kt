/*
 * Lists attribute names and tag names as plain strings, with JSON parse and serialize. A missing
 * key and an empty array both parse to an empty list. Serialization always writes both arrays,
 * even when they are empty.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

data class EpubElementWhitelistOptions(
    val attributeNames: List<String> = listOf(),
    val tagNames: List<String> = listOf()
) {
    companion object {
        fun parse(node: ObjectNode): EpubElementWhitelistOptions {
            // Each element is converted with asText, so items are not checked to be strings.
            val attributeNames = node.get("attributeNames")?.map {
                it.asText()
            } ?: listOf()
            val tagNames = node.get("tagNames")?.map {
                it.asText()
            } ?: listOf()
            return EpubElementWhitelistOptions(
                attributeNames = attributeNames,
                tagNames = tagNames
            )
        }
    }

    /**
     * Writes bare fields, so the caller must open and close the enclosing object.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("attributeNames")
        generator.writeStartArray()
        attributeNames.forEach {
            generator.writeString(it)
        }
        generator.writeEndArray()
        generator.writeFieldName("tagNames")
        generator.writeStartArray()
        tagNames.forEach {
            generator.writeString(it)
        }
        generator.writeEndArray()
    }
}
