/*
 * Holds the license key and secret for the reading system engine and converts them to and from
 * JSON fields with Jackson.
 */
package com.telnetro.nativebridge.message.readingsystemengine

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class ReadingSystemEngineLicenseOptions(val licenseApiKey: String, val licenseApiSecret: String) {
    /**
     * Writes two string fields into an object the caller has already opened.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("licenseApiKey")
        generator.writeString(this.licenseApiKey)
        generator.writeFieldName("licenseApiSecret")
        generator.writeString(this.licenseApiSecret)
    }

    companion object {
        fun parse(node: ObjectNode): ReadingSystemEngineLicenseOptions {
            val licenseApiKeyNode = node.get("licenseApiKey")
                ?: throw IOException("JsonParser: Property missing when parsing ReadingSystemEngineLicenseOptions: 'licenseApiKey'")

            // asText accepts any node type, so a number such as 42 becomes the text "42" instead
            // of an error; only an absent key throws.
            val licenseApiKey = licenseApiKeyNode.asText()
            val licenseApiSecretNode = node.get("licenseApiSecret")
                ?: throw IOException("JsonParser: Property missing when parsing ReadingSystemEngineLicenseOptions: 'licenseApiSecret'")

            val licenseApiSecret = licenseApiSecretNode.asText()

            return ReadingSystemEngineLicenseOptions(
                licenseApiKey,
                licenseApiSecret
            )
        }
    }
}
