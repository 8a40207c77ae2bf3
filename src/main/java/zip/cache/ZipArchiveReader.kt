package zip.cache

import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.core.io.base.ByteRange
import com.telnetro.core.io.resourceprovider.zip.ZipArchiveInformation
import com.telnetro.core.io.resourceprovider.zip.ZipArchiveSignature
import com.telnetro.core.io.resourceprovider.zip.ZipEntry
import java.io.IOException
import java.security.MessageDigest

/**
 * Reads a zip archive's central directory from its data source and describes the archive in
 * chunks: one chunk per entry record, from its local header up to the next record, and a last
 * chunk holding the central directory, whose SHA-1 signs the archive.
 */
internal object ZipArchiveReader {

    const val LOCAL_HEADER_SIGNATURE = 0x04034b50
    private const val CENTRAL_HEADER_SIGNATURE = 0x02014b50
    private const val END_RECORD_SIGNATURE = 0x06054b50

    fun read(source: RandomAccessDataSource): ZipArchiveInformation {
        val size = source.size
        val tailStart = (size - 22 - 0xFFFF).coerceAtLeast(0)
        val tail = source.fetchChunk(tailStart, size)
        val endAt = (tail.size - 22 downTo 0).firstOrNull { readInt(tail, it) == END_RECORD_SIGNATURE }
            ?: throw IOException("Not a zip archive: no end of central directory record")
        val entryCount = readShort(tail, endAt + 10)
        val directorySize = readInt(tail, endAt + 12).toLong() and 0xFFFFFFFFL
        val directoryStart = readInt(tail, endAt + 16).toLong() and 0xFFFFFFFFL
        val directory = source.fetchChunk(directoryStart, directoryStart + directorySize)

        class Record(val path: String, val method: Int, val compressed: Long, val uncompressed: Long, val offset: Long)
        val records = ArrayList<Record>(entryCount)
        var at = 0
        repeat(entryCount) {
            if (readInt(directory, at) != CENTRAL_HEADER_SIGNATURE) throw IOException("Broken central directory")
            val nameLength = readShort(directory, at + 28)
            records += Record(
                path = String(directory, at + 46, nameLength, Charsets.UTF_8),
                method = readShort(directory, at + 10),
                compressed = readInt(directory, at + 20).toLong() and 0xFFFFFFFFL,
                uncompressed = readInt(directory, at + 24).toLong() and 0xFFFFFFFFL,
                offset = readInt(directory, at + 42).toLong() and 0xFFFFFFFFL,
            )
            at += 46 + nameLength + readShort(directory, at + 30) + readShort(directory, at + 32)
        }

        val ordered = records.sortedBy { it.offset }
        val chunks = ordered.mapIndexed { i, r -> ByteRange(r.offset, ordered.getOrNull(i + 1)?.offset ?: directoryStart) }
        val entries = records.map { r ->
            val chunkIndex = ordered.indexOf(r)
            ZipEntry(
                compressedSize = r.compressed,
                compressionMethod = r.method,
                entrySize = (chunks[chunkIndex].end - chunks[chunkIndex].start).toInt(),
                numChunks = 1,
                path = r.path,
                startChunkIndex = chunkIndex,
                startOffsetInChunk = 0,
                uncompressedSize = r.uncompressed,
            )
        }
        val signature = ZipArchiveSignature(
            dataChunkIndex = chunks.size,
            rangeWithinDataChunk = ByteRange(0, directorySize),
            sha1Hash = MessageDigest.getInstance("SHA-1").digest(directory).joinToString("") { "%02x".format(it) },
        )
        return ZipArchiveInformation(
            dataChunkDescriptors = chunks + ByteRange(directoryStart, directoryStart + directorySize),
            signature = signature,
            zipEntries = entries,
        )
    }

    fun readShort(bytes: ByteArray, at: Int): Int =
        (bytes[at].toInt() and 0xFF) or ((bytes[at + 1].toInt() and 0xFF) shl 8)

    fun readInt(bytes: ByteArray, at: Int): Int =
        readShort(bytes, at) or (readShort(bytes, at + 2) shl 16)
}
