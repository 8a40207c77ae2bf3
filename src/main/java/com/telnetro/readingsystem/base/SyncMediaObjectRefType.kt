/*
 * Lists the kinds of sync media object reference, each with the string used for it in JSON.
 * serialize writes that string, and parse finds the constant through a string-to-constant map
 * built once on first use.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * A type to differentiate between different sync media object references types
 */
public enum class SyncMediaObjectRefType(public val value: String) {
    AUDIO("AUDIO"),
    /**
     * The JSON form is "MO_TEXT", not the constant's name, so parse rejects the text
     * "EPUB_MEDIA_OVERLAY_TEXT".
     */
    EPUB_MEDIA_OVERLAY_TEXT("MO_TEXT"),
    TTS_CONTENT_BLOCK("TTS_CONTENT_BLOCK");

    public fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }

    public companion object {
        private val valueMapper: Map<String, SyncMediaObjectRefType> by lazy {
            val temp1 = HashMap<String, SyncMediaObjectRefType>()

            for (enumValue in SyncMediaObjectRefType.values()) {
                temp1[enumValue.value] = enumValue
            }

            temp1
        }

        public fun parse(node: JsonNode): SyncMediaObjectRefType {
            // Every node is read through asText, so a number or an object gives text that matches
            // no entry and throws IOException.
            return SyncMediaObjectRefType.valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for SyncMediaObjectRefType: '$node'")
        }
    }
}
