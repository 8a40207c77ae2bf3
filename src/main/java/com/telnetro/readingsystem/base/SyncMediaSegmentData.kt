/*
 * Describes one sync media segment: its approximate duration, a duration type, the spine index of
 * its reader document, and a list of object refs. serialize writes the four properties into an
 * object the caller has already opened, with refs as an array of objects. parse reads them back.
 * Because refs is polymorphic, parse picks the concrete SyncMediaObjectRef subtype from each
 * element's "type" text. One of those subtypes is the EPUB text ref from the format adapter
 * package.
 */
package com.telnetro.readingsystem.base

import com.telnetro.readingsystem.formatadapter.epub.EpubSyncMediaTextRef
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class SyncMediaSegmentData(
    val approximateDurationMs: Int,
    val durationType: SyncMediaSegmentDurationType,
    val readerDocumentIndexInSpine: Int,
    val refs: List<SyncMediaObjectRef>
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("approximateDurationMs")
        generator.writeNumber(approximateDurationMs)

        generator.writeFieldName("durationType")
        // durationType writes its own value after the field name. On the way back, the raw node is
        // handed to SyncMediaSegmentDurationType.parse.
        durationType.serialize(generator)

        generator.writeFieldName("readerDocumentIndexInSpine")
        generator.writeNumber(readerDocumentIndexInSpine)

        generator.writeFieldName("refs")
        generator.writeStartArray()
        // Each ref is wrapped in its own object, which is the element shape parse requires below.
        refs.forEach {
            generator.writeStartObject()
            it.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()

    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaSegmentData {
            val approximateDurationMs = node.get("approximateDurationMs") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentData: 'approximateDurationMs'")

            // asInt turns a fractional value into a whole one, so 1500.7 is read as 1500.
            val parsedApproximateDurationMs = approximateDurationMs.asInt()

            val durationType = node.get("durationType") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentData: 'durationType'")

            val parsedDurationType = SyncMediaSegmentDurationType.parse(durationType)

            val readerDocumentIndexInSpine = node.get("readerDocumentIndexInSpine") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentData: 'readerDocumentIndexInSpine'")

            val parsedReaderDocumentIndexInSpine = readerDocumentIndexInSpine.asInt()

            val refs = node.get("refs") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentData: 'refs'")

            val parsedRefs = refs.map {
                // The match on "type" is exact text. For example, {"type":"AUDIO", ...} goes to
                // SyncMediaAudioRef.parse, while "audio" or any unlisted value throws IOException.
                if (it is ObjectNode) {
                    // The "type" property selects the SyncMediaObjectRef subtype
                    when (val v = it["type"].asText()) {
                        "MO_TEXT" -> EpubSyncMediaTextRef.parse(it)
                        "AUDIO" -> SyncMediaAudioRef.parse(it)
                        "TTS_CONTENT_BLOCK" -> SyncMediaTtsContentBlockRef.parse(it)
                        else -> throw IOException("JsonParser: Unknown subtype value when parsing SyncMediaObjectRef: '$v'")
                    }
                } else {
                    // A non-object element, such as a bare string in the refs array, is rejected
                    // here.
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaObjectRef. Actual: $it")
                }
            }

            // Arguments are positional: duration, duration type, spine index, refs.
            return SyncMediaSegmentData(parsedApproximateDurationMs, parsedDurationType, parsedReaderDocumentIndexInSpine, parsedRefs)
        }
    }
}
