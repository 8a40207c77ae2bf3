package zip.cache

import com.telnetro.core.io.base.ByteRange
import com.telnetro.core.io.resourceprovider.zip.ZipArchiveInformation
import java.io.IOException

/** Why a read of a zip archive can't be done. */
enum class DownloadPending {
    INVALID_START_END_OFFSETS,
}

/** Bytes of the archive that ZipChunkCache has fetched: where they start and end in the archive. */
internal class CachedChunk(val range: ByteRange, val data: UByteArray)

/** Reads little-endian numbers from bytes, at offsets counted from [origin]. */
internal class AppOpenCollector(private val bytes: ByteArray, private val origin: Int) {

    fun readUShort(at: Int): Int = (bytes[origin + at].toInt() and 0xFF) or ((bytes[origin + at + 1].toInt() and 0xFF) shl 8)

    fun readUInt(at: Int): Long = readUShort(at).toLong() or (readUShort(at + 2).toLong() shl 16)

    fun readULong(at: Int): ULong = (readUInt(at).toULong()) or (readUInt(at + 4).toULong() shl 32)
}

/** The ZIP64 end of central directory record: where the central directory is and how many entries it holds. */
internal class EbookMetadataSource(bytes: ByteArray) {
    private val reader = AppOpenCollector(bytes, 0)

    init {
        if (reader.readUInt(0) != 0x06064b50L) throw IOException("No ZIP64 end of central directory record")
    }

    val entryCount: Long = reader.readULong(32).toLong()
    val directorySize: Long = reader.readULong(40).toLong()
    val directoryStart: Long = reader.readULong(48).toLong()
}

/** Reads zip archive information serialized by a CachedZipResourceProvider (with the archive's size). */
internal class AllContentListener(private val arrayBuffer: ByteArray) {

    class Parsed(val information: ZipArchiveInformation, val size: Long)

    fun parse(): Parsed {
        val node = serialization.JsonMapper.factory.createParser(arrayBuffer)
            .apply { codec = serialization.JsonMapper.codec }
            .readValueAsTree<com.fasterxml.jackson.databind.node.ObjectNode>()
        return Parsed(ZipArchiveInformation.parse(node), node.get("size")?.asLong() ?: throw IOException("No archive size in the zip archive information"))
    }
}
