package com.telnetro.core.publication.pdf

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

public data class PdfPublicationOptions(

    /**
     * The maximum chunk size of a PDF request.
     */
    public val chunkSize: Int = 128000,

    /**
     * A value to set to true will disable usage of @font-face in CSS.
     */
    public val disableFontFace: Boolean = false,

    /**
     * A value to set to true will ensure that the chunk requests will always be deterministic.
     */
    public val enableDeterministicChunkRequests: Boolean = false,

    /**
     * The password used to open the PDF.
     */
    public val password: String? = null,
) {

    /**
     * Writes only the fields. The caller must open and close the enclosing JSON object.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("chunkSize")
        generator.writeNumber(chunkSize)
        generator.writeFieldName("disableFontFace")
        generator.writeBoolean(disableFontFace)
        generator.writeFieldName("enableDeterministicChunkRequests")
        generator.writeBoolean(enableDeterministicChunkRequests)
        if (password != null) {
            generator.writeFieldName("password")
            generator.writeString(password)
        } else {
            // A null password is written as an explicit JSON null instead of being omitted. parse
            // reads that null back as a null password.
            generator.writeNullField("password")
        }
    }

    internal companion object {

        fun parse(node: ObjectNode): PdfPublicationOptions {
            // These defaults match the constructor's, so a missing field gives the same value as
            // leaving the argument out. Jackson's asInt returns 0 for a value it cannot convert.
            val chunkSize = node.get("chunkSize")?.asInt() ?: 128000

            val disableFontFace = node.get("disableFontFace")?.asBoolean() ?: false

            val enableDeterministicChunkRequests =
                node.get("enableDeterministicChunkRequests")?.asBoolean() ?: false

            val password =
                node.get("password")?.takeIf { it.isNull.not() }?.asText()

            return PdfPublicationOptions(
                chunkSize = chunkSize,
                disableFontFace = disableFontFace,
                enableDeterministicChunkRequests = enableDeterministicChunkRequests,
                password = password,
            )
        }
    }
}
