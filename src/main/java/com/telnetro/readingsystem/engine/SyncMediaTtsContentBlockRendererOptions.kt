/*
 * Carries highlighting settings for content blocks and round-trips them through Jackson trees.
 * parse reads each key with its constructor default and hands the two nested annotation objects to
 * ReaderViewAnnotationOptions.parse. serialize writes every key, including nulls, into an object
 * that the caller opens and closes. It wraps each nested options object in its own braces.
 */
package com.telnetro.readingsystem.engine

import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

data class SyncMediaTtsContentBlockRendererOptions(
    val highlightFirstWordOnSegmentActive: Boolean = false,
    val segmentHighlightAnnotationOptions: ReaderViewAnnotationOptions? = null,
    val segmentHighlightEnabled: Boolean = true,
    val wordHighlightAnnotationOptions: ReaderViewAnnotationOptions? = null,
    val wordHighlightEnabled: Boolean = false
) {
    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaTtsContentBlockRendererOptions {
            val highlightFirstWordOnSegmentActive: Boolean = node.get("highlightFirstWordOnSegmentActive")?.asBoolean() ?: false

            // A missing key and a JSON null both give null. Any other node must be an object, so a
            // string or number here fails the whole parse with an IOException instead of being
            // coerced.
            val segmentHighlightAnnotationOptions: ReaderViewAnnotationOptions? = node.get("segmentHighlightAnnotationOptions")?.let { if (it.isNull) null else {
                if (it !is ObjectNode) { throw IOException("JsonParser: Expected an object when parsing ReaderViewAnnotationOptions. Actual: $it") }
                ReaderViewAnnotationOptions.parse(it)
            }}

            // This is the only flag that defaults to true, so leaving the key out keeps segment
            // highlighting on.
            val segmentHighlightEnabled: Boolean = node.get("segmentHighlightEnabled")?.asBoolean() ?: true

            val wordHighlightAnnotationOptions: ReaderViewAnnotationOptions? = node.get("wordHighlightAnnotationOptions")?.let { if (it.isNull) null else {
                if (it !is ObjectNode) { throw IOException("JsonParser: Expected an object when parsing ReaderViewAnnotationOptions. Actual: $it") }
                ReaderViewAnnotationOptions.parse(it)
            }}

            val wordHighlightEnabled: Boolean = node.get("wordHighlightEnabled")?.asBoolean() ?: false

            return SyncMediaTtsContentBlockRendererOptions(highlightFirstWordOnSegmentActive = highlightFirstWordOnSegmentActive, segmentHighlightAnnotationOptions = segmentHighlightAnnotationOptions, segmentHighlightEnabled = segmentHighlightEnabled, wordHighlightAnnotationOptions = wordHighlightAnnotationOptions, wordHighlightEnabled = wordHighlightEnabled)
        }

    }

    /**
     * Fields are written in constructor order. Nothing here opens or closes the enclosing object,
     * so the caller must wrap this call in writeStartObject and writeEndObject.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("highlightFirstWordOnSegmentActive")
        generator.writeBoolean(this.highlightFirstWordOnSegmentActive)
        if (this.segmentHighlightAnnotationOptions != null) {
            generator.writeFieldName("segmentHighlightAnnotationOptions")
            // The nested serialize writes only fields, so the braces around it are supplied here,
            // the same way this class expects its own caller to supply them.
            generator.writeStartObject()
            this.segmentHighlightAnnotationOptions.serialize(generator)
            generator.writeEndObject()
        } else {
            // An absent options value is written as JSON null, which parse maps back to null.
            generator.writeNullField("segmentHighlightAnnotationOptions")
        }
        generator.writeFieldName("segmentHighlightEnabled")
        generator.writeBoolean(this.segmentHighlightEnabled)
        if (this.wordHighlightAnnotationOptions != null) {
            generator.writeFieldName("wordHighlightAnnotationOptions")
            generator.writeStartObject()
            this.wordHighlightAnnotationOptions.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("wordHighlightAnnotationOptions")
        }
        generator.writeFieldName("wordHighlightEnabled")
        generator.writeBoolean(this.wordHighlightEnabled)
    }

}
