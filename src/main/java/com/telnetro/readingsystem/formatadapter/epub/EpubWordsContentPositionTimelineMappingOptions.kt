package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/** The options related to how the words and text-based portions of the book content relates to the time-based audio/video media */
data class EpubWordsContentPositionTimelineMappingOptions(
    /** The word weight attributed to a `<audio>` element */
    val audioElementWeight: Int = 10,
    /** The word weight attributed to a `<iframe>` element */
    val iframeElementWeight: Int = 10,
    /** The word weight attributed to a `<img>` element */
    val imageElementWeight: Int = 10,
    /** The word weight attributed to a `<video>` element */
    val videoElementWeight: Int = 10
){
    /**
     * Writes only the four fields, not the enclosing braces; the caller must open and close the
     * JSON object around this call.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("audioElementWeight")
        generator.writeNumber(this.audioElementWeight)
        generator.writeFieldName("iframeElementWeight")
        generator.writeNumber(this.iframeElementWeight)
        generator.writeFieldName("imageElementWeight")
        generator.writeNumber(this.imageElementWeight)
        generator.writeFieldName("videoElementWeight")
        generator.writeNumber(this.videoElementWeight)
    }

    companion object {
        fun parse(node: ObjectNode): EpubWordsContentPositionTimelineMappingOptions {
            // An absent key falls back to 10, the same as the constructor default, so an empty
            // object parses like EpubWordsContentPositionTimelineMappingOptions(). A value asInt
            // cannot read as a number, such as JSON null, becomes 0.
            val audioElementWeight = (node["audioElementWeight"])?.asInt() ?: 10
            val iframeElementWeight = (node["iframeElementWeight"])?.asInt() ?: 10
            val imageElementWeight = (node["imageElementWeight"])?.asInt() ?: 10
            val videoElementWeight = (node["videoElementWeight"])?.asInt() ?: 10
            return EpubWordsContentPositionTimelineMappingOptions(
                audioElementWeight = audioElementWeight,
                iframeElementWeight = iframeElementWeight,
                imageElementWeight = imageElementWeight,
                videoElementWeight = videoElementWeight,
            )
        }
    }
}
