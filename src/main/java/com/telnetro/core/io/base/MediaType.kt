/*
 * Lists the supported media types, each tied to its MIME string, and converts them to and from
 * JSON: serialize writes only that string, and parse maps a node's text back through a lookup
 * table and throws IOException for any string not listed here.
 */
package com.telnetro.core.io.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * A subset of media types.
 */
enum class MediaType(val value: String) {

    APPLICATION_EPUB_ZIP("application/epub+zip"),

    APPLICATION_HTML("application/html"),

    APPLICATION_LPF_ZIP("application/lpf+zip"),

    APPLICATION_NCX("application/x-dtbncx+xml"),

    APPLICATION_OPF_PACKAGE("application/oebps-package+xml"),

    APPLICATION_PDF("application/pdf"),

    APPLICATION_SMIL("application/smil+xml"),

    APPLICATION_XHTML("application/xhtml+xml"),

    APPLICATION_VND_MS_OPENTYPE("application/vnd.ms-opentype"),

    APPLICATION_XML("application/xml"),

    APPLICATION_ZIP("application/zip"),

    AUDIO_AAC("audio/aac"),

    AUDIO_MPEG("audio/mpeg"),

    AUDIO_MP4("audio/mp4"),

    AUDIO_OGG("audio/ogg"),

    AUDIO_WEBM("audio/webm"),

    AUDIO_WAV("audio/wav"),

    AUDIO_WAVE("audio/wave"),

    FONT_OTF("font/opentype"),

    FONT_TTF("font/truetype"),

    FONT_WOFF("font/woff"),

    FONT_WOFF2("font/woff2"),

    IMAGE_BMP("image/bmp"),

    IMAGE_PNG("image/png"),

    IMAGE_JPEG("image/jpeg"),

    IMAGE_SVG("image/svg+xml"),

    IMAGE_GIF("image/gif"),

    TEXT_CSS("text/css"),

    TEXT_JAVASCRIPT("text/javascript"),

    TEXT_HTML("text/html"),

    VIDEO_MP4("video/mp4"),

    VIDEO_WEBM("video/webm");

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // The value is written as a bare JSON string, which is the same form parse reads back.
        generator.writeString(value)
    }

    companion object {
        /**
         * The table is built once on first use and keyed by each constant's MIME string, so a
         * lookup needs an exact, case-sensitive match: "image/png" yields IMAGE_PNG, while
         * "IMAGE/PNG" fails.
         */
        private val valueMapper: Map<String, MediaType> by lazy {
            MediaType.values().associateBy { it.value }
        }

        @Throws(IOException::class)
        fun parse(node: JsonNode): MediaType {
            return valueMapper[node.asText()]
                ?: throw IOException("JsonParser: Unexpected enum value for MediaType: '$node'")
        }
    }
}
