/*
 * Holds the audio renderer's settings and converts them to and from JSON. parse reads an
 * ObjectNode and gives any missing key the same default the constructor declares. serialize writes
 * field names and values only, so the caller must open and close the surrounding object.
 */
package com.telnetro.readingsystem.engine

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

data class SyncMediaAudioRendererOptions(val alignedSegmentSeekThresholdMs: Int = 500, val audioElementPoolSize: Int = 10, val enableBlobUrls: Boolean? = null, val enableMediaStreaming: Boolean = false) {
    companion object {
        fun parse(node: ObjectNode): SyncMediaAudioRendererOptions {
            // enableBlobUrls has three states: a missing key and an explicit JSON null both give
            // null, and any other node goes through asBoolean. The other fields fall back to 500,
            // 10 and false when their key is absent.
            return SyncMediaAudioRendererOptions(alignedSegmentSeekThresholdMs = node.get("alignedSegmentSeekThresholdMs")?.asInt() ?: 500, audioElementPoolSize = node.get("audioElementPoolSize")?.asInt() ?: 10, enableBlobUrls = node.get("enableBlobUrls")?.let { if (it.isNull) null else it.asBoolean() }, enableMediaStreaming = node.get("enableMediaStreaming")?.asBoolean() ?: false)
        }

    }

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("alignedSegmentSeekThresholdMs")
        generator.writeNumber(this.alignedSegmentSeekThresholdMs)
        generator.writeFieldName("audioElementPoolSize")
        generator.writeNumber(this.audioElementPoolSize)
        // A null value is written as an explicit JSON null rather than left out, and parse reads
        // it back as null.
        if (this.enableBlobUrls != null) {
            generator.writeFieldName("enableBlobUrls")
            generator.writeBoolean(this.enableBlobUrls)
        } else {
            generator.writeNullField("enableBlobUrls")
        }
        generator.writeFieldName("enableMediaStreaming")
        generator.writeBoolean(this.enableMediaStreaming)
    }

}
