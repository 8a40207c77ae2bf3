/*
 * Moves a renderer's scroll measurements between JSON and Kotlin: parse builds an instance from an
 * ObjectNode, and serialize writes the four fields back. Every property is required when parsing,
 * and a missing key throws IOException naming that key. serialize writes only field-name and value
 * pairs, so the caller must write the start and end of the enclosing JSON object around the call.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Data object representing a scroll state.
 *
 * @param rendererClientHeight The client height of the renderer.
 * @param scrollTop The current scroll position.
 * @param scrollHeight The total scroll height.
 * @param scrolling Whether scrolling is in progress.
 */
data class ReaderViewScrollStateData(
    val rendererClientHeight: Double,
    val scrollTop: Double,
    val scrollHeight: Double,
    val scrolling: Boolean,
) {
    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderViewScrollStateData {
            // Only a missing key is rejected: a present value is coerced by asDouble, so a JSON
            // null or non-numeric text such as "abc" becomes 0.0 instead of failing.
            val rendererClientHeight = node.get("rendererClientHeight")?.asDouble()
                ?: throw IOException("JsonParser: Property missing when parsing ReaderViewScrollStateData: 'rendererClientHeight'")

            val scrollTop = node.get("scrollTop")?.asDouble()
                ?: throw IOException("JsonParser: Property missing when parsing ReaderViewScrollStateData: 'scrollTop'")

            val scrollHeight = node.get("scrollHeight")?.asDouble()
                ?: throw IOException("JsonParser: Property missing when parsing ReaderViewScrollStateData: 'scrollHeight'")

            // asBoolean likewise yields false for anything it cannot read as true, so "scrolling":
            // "yes" parses as false.
            val scrolling = node.get("scrolling")?.asBoolean()
                ?: throw IOException("JsonParser: Property missing when parsing ReaderViewScrollStateData: 'scrolling'")

            return ReaderViewScrollStateData(
                rendererClientHeight = rendererClientHeight,
                scrollTop = scrollTop,
                scrollHeight = scrollHeight,
                scrolling = scrolling,
            )
        }
    }

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("rendererClientHeight")
        generator.writeNumber(rendererClientHeight)

        generator.writeFieldName("scrollTop")
        generator.writeNumber(scrollTop)

        generator.writeFieldName("scrollHeight")
        generator.writeNumber(scrollHeight)

        generator.writeFieldName("scrolling")
        generator.writeBoolean(scrolling)
    }
}
