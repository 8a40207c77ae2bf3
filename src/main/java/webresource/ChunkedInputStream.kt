/*
 * Serves a resource of known total length as one byte stream, starting with an initial byte array
 * and pulling each later chunk from the provider only when the current one is used up. Each read
 * takes bytes from the current chunk alone, so a bulk read may return fewer bytes than asked for.
 */
package webresource

import zip.cache.ChunkProvider
import java.io.IOException
import java.io.InputStream

class ChunkedInputStream(
    initialData: ByteArray,
    private val totalLength: Long,
    private val getNextChunk: ChunkProvider
): InputStream() {

    private var bytesRead: Int = 0
    private var currentChunk: ByteArray = initialData
    private var chunkLength: Int = initialData.size
    private var chunkOffset: Int = 0
    private var closed = false

    @Throws(IOException::class)
    override fun read(): Int {
        if (closed) {
            throw IOException("Input stream has been closed")
        }

        // End of stream is decided by the byte count against totalLength, not by the provider
        // running out of chunks.
        if (bytesRead >= totalLength) {
            return -1 // End of stream
        }

        if (chunkOffset >= chunkLength) {
            val nextChunk = getNextChunk()
            if (nextChunk != null) {
                currentChunk = nextChunk
                chunkLength = nextChunk.size
                chunkOffset = 0
            } else {
                // A provider that has no chunk before totalLength is reached makes the read fail
                // with IOException.
                throw IOException()
            }
        }

        bytesRead++
        return currentChunk[chunkOffset++].toInt() and 0xFF
    }

    @Throws(IOException::class)
    override fun read(destinationArray: ByteArray, offset: Int, length: Int): Int {
        if (closed) {
            throw IOException("Input stream has been closed")
        }

        if (bytesRead >= totalLength) {
            return -1 // End of stream
        }

        if (chunkOffset >= chunkLength) {
            val nextChunk = getNextChunk()
            if (nextChunk != null) {
                currentChunk = nextChunk
                chunkLength = nextChunk.size
                chunkOffset = 0
            } else {
                throw IOException()
            }
        }

        // Copies only what is left in the current chunk: with 10 bytes left and length 4096, this
        // returns 10.
        var copySize = chunkLength - chunkOffset
        copySize = minOf(length, copySize)

        System.arraycopy(currentChunk, chunkOffset, destinationArray, offset, copySize)
        chunkOffset += copySize
        bytesRead += copySize
        return copySize
    }

    override fun close() {
        super.close()
        // After close, every read throws instead of returning -1.
        closed = true
    }

}
