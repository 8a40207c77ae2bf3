package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

/** @category Epub */
data class EpubCharactersContentPositionTimelineMappingOptions(

    /** The audio element weight, in characters, used during the mapping calculation. Defaults to 50. */
    val audioElementWeight: Int = 50,

    /** The iframe element weight, in characters, used during the mapping calculation. Defaults to 50. */
    val iframeElementWeight: Int = 50,

    /** The image element weight, in characters, used during the mapping calculation. Defaults to 50. */
    val imageElementWeight: Int = 50,

    /** The video element weight, in characters, used during the mapping calculation. Defaults to 50. */
    val videoElementWeight: Int = 50,

    /** Defines how whitespace is treated during the mapping calculation. The default value is
     * {@link EpubContentPositionTimelineWhitespaceBehavior.COLLAPSE}.*/
    val whitespaceBehaviour: EpubContentPositionTimelineWhitespaceBehavior = EpubContentPositionTimelineWhitespaceBehavior.COLLAPSE,

    ) {

    /**
     * Writes only field/value pairs, with no start or end object, so the caller must open and
     * close the enclosing JSON object. Field names here must match the keys read in parse.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("audioElementWeight")
        generator.writeNumber(audioElementWeight)

        generator.writeFieldName("iframeElementWeight")
        generator.writeNumber(iframeElementWeight)

        generator.writeFieldName("imageElementWeight")
        generator.writeNumber(imageElementWeight)

        generator.writeFieldName("videoElementWeight")
        generator.writeNumber(videoElementWeight)

        // The key uses the "Behaviour" spelling, matching the property and the key read in parse.
        // Changing it on one side only makes parse fall back to COLLAPSE.
        generator.writeFieldName("whitespaceBehaviour")
        whitespaceBehaviour.serialize(generator)
    }

    companion object {
        fun parse(node: ObjectNode): EpubCharactersContentPositionTimelineMappingOptions {
            // A missing key falls back to 50, the same as the constructor default, so both must
            // change together. Jackson's asInt() gives 0 for a value it cannot convert, so a
            // non-numeric weight becomes 0 rather than 50.
            val audioElementWeight = node.get("audioElementWeight")?.asInt() ?: 50
            val iframeElementWeight = node.get("iframeElementWeight")?.asInt() ?: 50
            val imageElementWeight = node.get("imageElementWeight")?.asInt() ?: 50
            val videoElementWeight = node.get("videoElementWeight")?.asInt() ?: 50
            val whitespaceBehaviour = node.get("whitespaceBehaviour")?.let { EpubContentPositionTimelineWhitespaceBehavior.parse(it) } ?: EpubContentPositionTimelineWhitespaceBehavior.COLLAPSE

            return EpubCharactersContentPositionTimelineMappingOptions(
                audioElementWeight = audioElementWeight,
                iframeElementWeight = iframeElementWeight,
                imageElementWeight = imageElementWeight,
                videoElementWeight = videoElementWeight,
                whitespaceBehaviour = whitespaceBehaviour,
            )
        }
    }
}
