/*
 * Holds one entry of a zip-backed resource as a JSON-mappable record: compressed and uncompressed
 * sizes, compression method, a start chunk and offset within it, a chunk count and a path. parse
 * builds an entry from a Jackson ObjectNode, and serialize writes the same eight keys back. An
 * object written by serialize and read back as an ObjectNode therefore round-trips through parse.
 */
package com.telnetro.core.io.resourceprovider.zip

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class ZipEntry(
    val compressedSize: Long,
    val compressionMethod: Int,
    val entrySize: Int,
    val numChunks: Int,
    val path: String,
    val startChunkIndex: Int,
    val startOffsetInChunk: Int,
    val uncompressedSize: Long,
) {

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ZipEntry {
            return ZipEntry(
                compressedSize = (
                    node["compressedSize"]?.asLong()
                        ?: throw IOException("JsonParser: Property missing when parsing ZipEntry: 'compressedSize'")
                    ),
                compressionMethod = (
                    node["compressionMethod"]?.asInt()
                        ?: throw IOException("JsonParser: Property missing when parsing ZipEntry: 'compressionMethod'")
                    ),
                entrySize = (
                    node["entrySize"]?.asInt()
                        ?: throw IOException("JsonParser: Property missing when parsing ZipEntry: 'entrySize'")
                    ),
                numChunks = (
                    node["numChunks"]?.asInt()
                        ?: throw IOException("JsonParser: Property missing when parsing ZipEntry: 'numChunks'")
                    ),
                path = (
                    node["path"]?.asText()
                        ?: throw IOException("JsonParser: Property missing when parsing ZipEntry: 'path'")
                    ),
                startChunkIndex = (
                    node["startChunkIndex"]?.asInt()
                        ?: throw IOException("JsonParser: Property missing when parsing ZipEntry: 'startChunkIndex'")
                    ),
                startOffsetInChunk = (
                    node["startOffsetInChunk"]?.asInt()
                        ?: throw IOException("JsonParser: Property missing when parsing ZipEntry: 'startOffsetInChunk'")
                    ),
                uncompressedSize = (
                    node["uncompressedSize"]?.asLong()
                        ?: throw IOException("JsonParser: Property missing when parsing ZipEntry: 'uncompressedSize'")
                    ),
            )
        }
    }

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("compressedSize")
        generator.writeNumber(this.compressedSize)

        generator.writeFieldName("compressionMethod")
        generator.writeNumber(this.compressionMethod)

        generator.writeFieldName("entrySize")
        generator.writeNumber(this.entrySize)

        generator.writeFieldName("numChunks")
        generator.writeNumber(this.numChunks)

        generator.writeFieldName("path")
        generator.writeString(this.path)

        generator.writeFieldName("startChunkIndex")
        generator.writeNumber(this.startChunkIndex)

        generator.writeFieldName("startOffsetInChunk")
        generator.writeNumber(this.startOffsetInChunk)

        generator.writeFieldName("uncompressedSize")
        generator.writeNumber(this.uncompressedSize)
    }
}
