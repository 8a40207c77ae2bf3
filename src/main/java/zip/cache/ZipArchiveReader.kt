/*
 * read finds the end of central directory record in the archive's tail and takes ZIP64 values when
 * a locator sits just before it. It then fetches the central directory and walks its headers.
 * Entries are sorted by local header offset to cut the archive into chunks. readShort and readInt,
 * used by CachedZipResourceProvider too, decode little-endian fields.
 */
package zip.cache

import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.base.ByteRange
import com.telnetro.core.io.resourceprovider.zip.ZipArchiveInformation
import com.telnetro.core.io.resourceprovider.zip.ZipArchiveSignature
import com.telnetro.core.io.resourceprovider.zip.ZipEntry
import java.io.IOException
import java.security.MessageDigest

/**
 * Reads a zip archive's central directory (ZIP64 too) from its data source and describes the archive in
 * chunks: one chunk per entry record, from its local header up to the next record, and a last
 * chunk holding the central directory, whose SHA-1 signs the archive.
 */
internal object ZipArchiveReader {

    const val LOCAL_HEADER_SIGNATURE = 0x04034b50
    private const val CENTRAL_HEADER_SIGNATURE = 0x02014b50
    private const val END_RECORD_SIGNATURE = 0x06054b50
    private const val ZIP64_LOCATOR_SIGNATURE = 0x07064b50

    /** Reads the archive through [cache]; an archive with more entries or bytes than 32 bits hold has ZIP64 records. */
    fun read(cache: ZipChunkCache, size: Long): ZipArchiveInformation {
        // A failed range read is rethrown, so read fails as a whole.
        fun bytes(start: Long, end: Long): ByteArray = when (val result = cache.readRange(start.toULong(), end.toULong())) {
            is TelnetroResult.Success -> result.data.asByteArray()
            is TelnetroResult.Error -> throw result.exception
        }
        // The end record is 22 bytes and may be followed by a comment of up to 0xFFFF bytes, so it
        // lies in the last 65,557 bytes. Scanning back from the end finds the last signature
        // first.
        val tailStart = (size - 22 - 0xFFFF).coerceAtLeast(0)
        val tail = bytes(tailStart, size)
        val endAt = (tail.size - 22 downTo 0).firstOrNull { readInt(tail, it) == END_RECORD_SIGNATURE }
            ?: throw IOException("Not a zip archive: no end of central directory record")
        // Offsets 10, 12 and 16 hold the entry count, the directory size and the directory offset;
        // the masks read the 32-bit values unsigned.
        var entryCount = readShort(tail, endAt + 10).toLong()
        var directorySize = readInt(tail, endAt + 12).toLong() and 0xFFFFFFFFL
        var directoryStart = readInt(tail, endAt + 16).toLong() and 0xFFFFFFFFL
        // The ZIP64 locator is the 20 bytes just before the end record, and its values replace the
        // 16- and 32-bit ones.
        if (endAt >= 20 && readInt(tail, endAt - 20) == ZIP64_LOCATOR_SIGNATURE) {
            val end64 = (ZipRecordReader(tail.copyOfRange(endAt - 20, endAt)).readEndRecord(cache) as? TelnetroResult.Success)?.data
                ?: throw IOException("Broken ZIP64 end of central directory record")
            entryCount = end64.entryCount
            directorySize = end64.directorySize
            directoryStart = end64.directoryStart
        }
        val directory = bytes(directoryStart, directoryStart + directorySize)

        class Record(val path: String, val method: Int, val compressed: Long, val uncompressed: Long, val offset: Long)
        val records = ArrayList<Record>()
        var at = 0
        repeat(entryCount.toInt()) {
            if (readInt(directory, at) != CENTRAL_HEADER_SIGNATURE) throw IOException("Broken central directory")
            val nameLength = readShort(directory, at + 28)
            val extraLength = readShort(directory, at + 30)
            // A field too large for 32 bits is 0xFFFFFFFF here, its value in the ZIP64 extra field (id 1), in this order.
            val large = listOf(24, 20, 42).map { readInt(directory, at + it).toLong() and 0xFFFFFFFFL }.toMutableList()
            var extra = at + 46 + nameLength
            // Walks the extra field block by block, each a 2-byte id, a 2-byte length and then its
            // data.
            while (extra + 4 <= at + 46 + nameLength + extraLength) {
                if (readShort(directory, extra) == 1) {
                    val reader = AppOpenCollector(directory, extra + 4)
                    var next = 0
                    // Only fields saturated to 0xFFFFFFFF are read from the block, 8 bytes each,
                    // in list order. If only the offset is saturated, it comes from the block's
                    // first 8 bytes.
                    for (i in large.indices) if (large[i] == 0xFFFFFFFFL) { large[i] = reader.readULong(next).toLong(); next += 8 }
                }
                extra += 4 + readShort(directory, extra + 2)
            }
            records += Record(
                path = String(directory, at + 46, nameLength, Charsets.UTF_8),
                method = readShort(directory, at + 10),
                compressed = large[1],
                uncompressed = large[0],
                offset = large[2],
            )
            // Each central header is 46 bytes, plus its name, extra field and comment (the comment
            // length is at offset 32).
            at += 46 + nameLength + extraLength + readShort(directory, at + 32)
        }

        val ordered = records.sortedBy { it.offset }
        // Each chunk runs from one local header to the next, and the last one runs to the
        // directory. Offsets 0, 300 and 900 with the directory at 1500 give chunks 0–300, 300–900
        // and 900–1500.
        val chunks = ordered.mapIndexed { i, r -> ByteRange(r.offset, ordered.getOrNull(i + 1)?.offset ?: directoryStart) }
        // Entries keep central directory order, while startChunkIndex points into the sorted
        // chunks.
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
        // dataChunkIndex equals chunks.size, which is the directory chunk appended last. The
        // signed range covers the whole of that chunk.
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

    /**
     * Unsigned 16-bit, low byte first.
     */
    fun readShort(bytes: ByteArray, at: Int): Int =
        (bytes[at].toInt() and 0xFF) or ((bytes[at + 1].toInt() and 0xFF) shl 8)

    /**
     * The top byte can make the result negative, which is why callers mask it with 0xFFFFFFFFL.
     */
    fun readInt(bytes: ByteArray, at: Int): Int =
        readShort(bytes, at) or (readShort(bytes, at + 2) shl 16)
}
