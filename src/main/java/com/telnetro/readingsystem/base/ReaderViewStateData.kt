/*
 * Carries a snapshot of the reader view's state across a JSON boundary. serialize writes the
 * thirteen fields into an object the caller has opened, and parse reads them back by key. Only
 * activeTransform is optional; any other missing key makes parse throw an IOException that names
 * it. The transform, reading position, scroll state and visible range are nested objects: this
 * class writes their braces and requires an ObjectNode for each of them when reading.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.core.locator.SimpleLocatorData
import java.io.IOException

/** Writes its fields only; the caller opens and closes the object. */
data class ReaderViewStateData(
    val activeTransform: TransformData? = null,
    val atEnd: Boolean,
    val atStart: Boolean,
    val canPerformGoTo: Boolean,
    val canPerformNext: Boolean,
    val canPerformPrevious: Boolean,
    val canTransform: Boolean,
    val offscreenContentRendering: Boolean,
    val pageProgressionDirection: ReaderViewPageProgressionDirection,
    val readingPosition: SimpleLocatorData,
    val scrollState: ReaderViewScrollStateData,
    val visibleContentRendering: Boolean,
    val visibleRange: SimpleLocatorData,
) {
    fun serialize(generator: JsonGenerator) {
        // Left out entirely when null. On parse, a missing key and a JSON null both give null.
        this.activeTransform?.let { value ->
            generator.writeFieldName("activeTransform")
            generator.writeStartObject()
            value.serialize(generator)
            generator.writeEndObject()
        }
        // Required fields are written unconditionally, in declaration order. parse reads by key,
        // so it does not rely on that order.
        generator.writeFieldName("atEnd")
        generator.writeBoolean(this.atEnd)
        generator.writeFieldName("atStart")
        generator.writeBoolean(this.atStart)
        generator.writeFieldName("canPerformGoTo")
        generator.writeBoolean(this.canPerformGoTo)
        generator.writeFieldName("canPerformNext")
        generator.writeBoolean(this.canPerformNext)
        generator.writeFieldName("canPerformPrevious")
        generator.writeBoolean(this.canPerformPrevious)
        generator.writeFieldName("canTransform")
        generator.writeBoolean(this.canTransform)
        generator.writeFieldName("offscreenContentRendering")
        generator.writeBoolean(this.offscreenContentRendering)
        generator.writeFieldName("pageProgressionDirection")
        // No braces are opened around the direction, and parse hands its node on without an object
        // check.
        this.pageProgressionDirection.serialize(generator)
        generator.writeFieldName("readingPosition")
        generator.writeStartObject()
        this.readingPosition.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("scrollState")
        generator.writeStartObject()
        this.scrollState.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("visibleContentRendering")
        generator.writeBoolean(this.visibleContentRendering)
        generator.writeFieldName("visibleRange")
        generator.writeStartObject()
        this.visibleRange.serialize(generator)
        generator.writeEndObject()
    }

    companion object {
        fun parse(node: ObjectNode): ReaderViewStateData {
            // Null is filtered out before the object check here, so only a non-null non-object
            // such as a string throws.
            val activeTransform: TransformData? = node.get("activeTransform")?.takeUnless { it.isNull }?.let { n -> (n as? ObjectNode)?.let { TransformData.parse(it) } ?: throw IOException("JsonParser: Expected an object when parsing TransformData. Actual: $n") }
            // Boolean fields go through asBoolean, so only a missing key throws. For example
            // {"atEnd": null} parses to atEnd = false.
            val atEnd: Boolean = node.get("atEnd")?.let { n -> n.asBoolean() }
            ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'atEnd'")
            val atStart: Boolean = node.get("atStart")?.let { n -> n.asBoolean() }
            ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'atStart'")
            val canPerformGoTo: Boolean = node.get("canPerformGoTo")?.let { n -> n.asBoolean() }
            ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'canPerformGoTo'")
            val canPerformNext: Boolean = node.get("canPerformNext")?.let { n -> n.asBoolean() }
            ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'canPerformNext'")
            val canPerformPrevious: Boolean = node.get("canPerformPrevious")?.let { n -> n.asBoolean() }
            ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'canPerformPrevious'")
            val canTransform: Boolean = node.get("canTransform")?.let { n -> n.asBoolean() }
            ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'canTransform'")
            val offscreenContentRendering: Boolean = node.get("offscreenContentRendering")?.let { n -> n.asBoolean() }
            ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'offscreenContentRendering'")
            // Unlike activeTransform, a JSON null is not filtered out here; a null node is passed
            // on to ReaderViewPageProgressionDirection.parse.
            val pageProgressionDirection: ReaderViewPageProgressionDirection = node.get("pageProgressionDirection")?.let { n -> ReaderViewPageProgressionDirection.parse(n) }
            ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'pageProgressionDirection'")
            // A JSON null is not an ObjectNode, so it throws the expected-an-object error. Only an
            // absent key gives the property-missing error.
            val readingPosition: SimpleLocatorData = node.get("readingPosition")?.let { n -> (n as? ObjectNode)?.let { SimpleLocatorData.parse(it) } ?: throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $n") }
            ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'readingPosition'")
            val scrollState: ReaderViewScrollStateData = node.get("scrollState")?.let { n -> (n as? ObjectNode)?.let { ReaderViewScrollStateData.parse(it) } ?: throw IOException("JsonParser: Expected an object when parsing ReaderViewScrollStateData. Actual: $n") }
            ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'scrollState'")
            val visibleContentRendering: Boolean = node.get("visibleContentRendering")?.let { n -> n.asBoolean() }
            ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'visibleContentRendering'")
            val visibleRange: SimpleLocatorData = node.get("visibleRange")?.let { n -> (n as? ObjectNode)?.let { SimpleLocatorData.parse(it) } ?: throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $n") }
            ?: throw IOException("JsonParser: Property missing when parsing ReaderViewStateData: 'visibleRange'")
            // Named arguments keep all thirteen values matched to their parameters, even though
            // activeTransform comes first with a default.
            return ReaderViewStateData(activeTransform = activeTransform, atEnd = atEnd, atStart = atStart, canPerformGoTo = canPerformGoTo, canPerformNext = canPerformNext, canPerformPrevious = canPerformPrevious, canTransform = canTransform, offscreenContentRendering = offscreenContentRendering, pageProgressionDirection = pageProgressionDirection, readingPosition = readingPosition, scrollState = scrollState, visibleContentRendering = visibleContentRendering, visibleRange = visibleRange)
        }
    }
}
