/*
 * Carries the tokens for a reading session and converts them to and from Jackson JSON fields.
 * serialize writes into an object the caller has already opened, and parse reads the same names
 * back.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options for a reading session: an optional publication token and a user token.
 */
public data class ReadingSessionOptions(
    val publicationToken: String? = null,
    val userToken: String
) {
    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        // Unlike userToken, a null publicationToken is left out entirely instead of being written
        // as null. parse treats an absent field and a null field alike.
        if (publicationToken != null) {
            generator.writeFieldName("publicationToken")
            generator.writeString(publicationToken)
        }
        generator.writeFieldName("userToken")
        generator.writeString(userToken)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): ReadingSessionOptions {
            val publicationTokenNode: JsonNode? = node.get("publicationToken")
            val publicationToken: String? = publicationTokenNode?.takeUnless { it.isNull }?.asText()
            // userToken must be present, and a missing field stops parsing with an IOException.
            val userTokenNode: JsonNode = node.get("userToken")
                ?: throw IOException("JsonParser: Property missing when parsing ReadingSessionOptions: 'userToken'")
            val userToken: String = userTokenNode.asText()
            return ReadingSessionOptions(publicationToken, userToken)
        }
    }
}
