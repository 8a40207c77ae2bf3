/*
 * A request comes in as a URL, and entryFor turns it into a ZipEntry. fetch then has readEntry
 * join that entry's chunks, which it gets through chunk, the only reader of the shared cache,
 * under its lock. readEntry checks the local header, skips past it and copies or inflates the
 * data. The companion builds the archive information from a data source. It can also check
 * information read earlier against the chunk that signs it before making a provider.
 */
package zip.cache

import com.telnetro.core.io.ResourceRequestOptions
import com.telnetro.core.io.ResourceResponse
import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.ZipResourceProvider
import com.telnetro.core.io.resourceprovider.zip.ZipResourceProviderOptions
import com.telnetro.readingsystem.exception.toTelnetroException
import com.telnetro.core.io.base.ResourceMetadata
import com.telnetro.core.io.resourceprovider.zip.ZipArchiveInformation
import com.telnetro.core.io.resourceprovider.zip.ZipEntry
import java.io.ByteArrayInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.StringWriter
import java.security.MessageDigest
import java.util.zip.Inflater
import serialization.JsonMapper

/**
 * Serves the entries of a zip archive (an EPUB) by path, reading each entry's bytes from the data
 * source through the chunks that the archive information describes. Read chunks are kept, up to
 * chunkCacheSize bytes, least recently used first out.
 */
class CachedZipResourceProvider(
    private val randomAccessDataSource: RandomAccessDataSource,
    override val zipArchiveInformation: ZipArchiveInformation,
    override val chunkCacheSize: Int,
    /** Other URLs under which an entry is asked for, mapped to the entry's path. */
    private val linkIndex: Map<String, String>,
) : ZipResourceProvider {

    /**
     * If two entries share a path, associateBy keeps the last one.
     */
    private val entriesByPath: Map<String, ZipEntry> = zipArchiveInformation.zipEntries.associateBy { it.path }

    /**
     * The third argument makes the map access-ordered, so iteration starts at the least recently
     * read chunk. bytes is the running total of the cached chunk sizes, kept by chunk and by
     * removeEldestEntry.
     */
    private val chunkCache = object : LinkedHashMap<Int, ByteArray>(16, 0.75f, true) {
        var bytes = 0L
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Int, ByteArray>): Boolean {
            // Runs on each insert. While the total is within chunkCacheSize nothing is dropped;
            // otherwise the least recently used chunk goes and its size is subtracted.
            if (bytes <= chunkCacheSize) return false
            bytes -= eldest.value.size
            return true
        }
    }

    override val baseUrl: String = BASE_URL

    /**
     * Each url here is the bare entry path, without baseUrl.
     */
    override val resourceManifest: List<ResourceMetadata> =
        zipArchiveInformation.zipEntries.map { ResourceMetadata(acceptsRanges = true, size = it.uncompressedSize, url = it.path) }

    /**
     * Writes one JSON object: the archive information's own fields, plus "size", the data source's
     * length. AllContentListener reads this same shape back.
     */
    override val serializedZipArchiveInformation: ByteArray
        get() {
            val writer = StringWriter()
            JsonMapper.factory.createGenerator(writer).use {
                it.writeStartObject()
                zipArchiveInformation.serialize(it)
                it.writeNumberField("size", randomAccessDataSource.size)
                it.writeEndObject()
            }
            return writer.toString().toByteArray(Charsets.UTF_8)
        }

    override fun acceptsUrl(url: String): Boolean = entryFor(url) != null

    override fun fetchMetadata(url: String, options: ResourceRequestOptions): ResourceMetadata {
        val entry = entryFor(url) ?: throw FileNotFoundException(url)
        return ResourceMetadata(acceptsRanges = true, size = entry.uncompressedSize, url = url)
    }

    /**
     * The whole entry is read and inflated; a requested range is cut from it.
     */
    override fun fetch(url: String, options: ResourceRequestOptions): ResourceResponse {
        val entry = entryFor(url) ?: throw FileNotFoundException(url)
        var bytes = readEntry(entry)
        // The range end is treated as exclusive and clamped to the entry's length, and the start
        // is clamped to the end. For a 100-byte entry, range 10 to null gives bytes 10 to 100 (90
        // bytes). Range 150 to 500 gives an empty array.
        options.range?.let { range ->
            val end = (range.end ?: bytes.size.toLong()).coerceAtMost(bytes.size.toLong())
            bytes = bytes.copyOfRange(range.start.toInt().coerceAtMost(end.toInt()), end.toInt())
        }
        // The size stays the whole entry's uncompressed size, even when only a range is returned.
        val metadata = ResourceMetadata(acceptsRanges = true, size = entry.uncompressedSize, url = url)
        return BytesResourceResponse(metadata, bytes)
    }

    private fun entryFor(url: String): ZipEntry? {
        val path = url.removePrefix(baseUrl).substringBefore('#').substringBefore('?')
        return entriesByPath[path] ?: linkIndex[url]?.let { entriesByPath[it] }
    }

    /**
     * Lookup, fetch and eviction all hold the cache's lock, so a miss fetches from the data source
     * while other readers wait.
     */
    private fun chunk(index: Int): ByteArray = synchronized(chunkCache) {
        chunkCache[index] ?: run {
            val range = zipArchiveInformation.dataChunkDescriptors[index]
            randomAccessDataSource.fetchChunk(range.start, range.end).also {
                // The total is raised before the put, so removeEldestEntry, called during the put,
                // already counts the new chunk.
                chunkCache.bytes += it.size
                chunkCache[index] = it
                val eldest = chunkCache.entries.iterator()
                // Goes on dropping the least recently used chunks while the total is still over
                // the limit, stopping at one chunk. With a limit of 100, a cached 60-byte chunk
                // and a new 70-byte one, the total of 130 drops the 60-byte chunk, leaving 70.
                while (chunkCache.bytes > chunkCacheSize && chunkCache.size > 1) {
                    chunkCache.bytes -= eldest.next().value.size
                    eldest.remove()
                }
            }
        }
    }

    /**
     * The entry's record (local header, then its data) starts at startOffsetInChunk of its first
     * chunk and runs over numChunks chunks.
     */
    private fun readEntry(entry: ZipEntry): ByteArray {
        val record = java.io.ByteArrayOutputStream()
        for (i in entry.startChunkIndex until entry.startChunkIndex + entry.numChunks) {
            val data = chunk(i)
            val from = if (i == entry.startChunkIndex) entry.startOffsetInChunk else 0
            record.write(data, from, data.size - from)
        }
        val bytes = record.toByteArray()
        // Bytes that don't open with a local file header mean the chunk layout doesn't match the
        // archive.
        if (ZipArchiveReader.readInt(bytes, 0) != ZipArchiveReader.LOCAL_HEADER_SIGNATURE) {
            throw IOException("No local file header for ${entry.path}")
        }
        // Data starts after the 30-byte fixed local header, the file name (its length is at offset
        // 26) and the local extra field (its length at 28). The local extra field can differ from
        // the one in the central directory. For example, a 20-byte name with no extra field puts
        // the data at 50.
        val dataStart = 30 + ZipArchiveReader.readShort(bytes, 26) + ZipArchiveReader.readShort(bytes, 28)
        val compressed = bytes.copyOfRange(dataStart, dataStart + entry.compressedSize.toInt())
        // Method 0 is stored as is and 8 is deflate; any other method fails the read.
        return when (entry.compressionMethod) {
            0 -> compressed
            8 -> {
                // With nowrap set to true, the Inflater reads raw deflate data with no zlib header
                // or checksum, which is how zip stores it.
                val inflater = Inflater(true)
                try {
                    inflater.setInput(compressed)
                    val out = ByteArray(entry.uncompressedSize.toInt())
                    var read = 0
                    // Stops when out is full, when the stream ends, or when inflate makes no
                    // progress because it needs more input or a dictionary.
                    while (read < out.size && !inflater.finished()) {
                        val n = inflater.inflate(out, read, out.size - read)
                        if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break
                        read += n
                    }
                    out
                } finally {
                    // end releases the Inflater's native memory, whether or not inflating
                    // succeeded.
                    inflater.end()
                }
            }
            else -> throw IOException("Unsupported compression method ${entry.compressionMethod} of ${entry.path}")
        }
    }

    /**
     * Wraps bytes already in memory, so abort has nothing to close.
     */
    private class BytesResourceResponse(private val metadata: ResourceMetadata, private val bytes: ByteArray) : ResourceResponse {
        override fun getMetadata(): ResourceMetadata = metadata
        override fun asBytes(): ByteArray = bytes
        override fun asInputStream(): InputStream = ByteArrayInputStream(bytes)
        override fun abort() {}
    }

    companion object {
        /** The URL that entry paths are relative to. */
        const val BASE_URL = "https://appinternal.telnetro.com/publication/"

        /** The archive's information, read from its central directory, and its link index. */
        internal fun readArchiveInformation(
            source: RandomAccessDataSource,
            options: ZipResourceProviderOptions,
        ): TelnetroResult<Pair<ZipArchiveInformation, Map<String, String>>> = try {
            // The link index built here is always empty. Reads go through a ZipChunkCache wrapped
            // around the source.
            TelnetroResult.Success(ZipArchiveReader.read(ZipChunkCache(source, options), source.size) to emptyMap())
        } catch (e: Exception) {
            // Any exception, an IOException from a malformed archive included, becomes an error
            // result rather than being thrown.
            TelnetroResult.Error(e.toTelnetroException())
        }

        /**
         * A provider over information read earlier, once the data chunk that signs it (the central
         * directory) shows that the archive is still the one it describes.
         */
        internal fun fromDataChunk(
            dataChunk: ByteArray,
            information: ZipArchiveInformation,
            source: RandomAccessDataSource,
            chunkCacheSize: Int,
        ): CachedZipResourceProvider {
            val range = information.signature.rangeWithinDataChunk
            // The end of the signed range is clamped to the chunk, so a shorter chunk is hashed as
            // far as it goes.
            val signed = dataChunk.copyOfRange(range.start.toInt(), range.end.toInt().coerceAtMost(dataChunk.size))
            // Lowercase hex, two digits per byte, in the same form ZipArchiveReader writes.
            val hash = MessageDigest.getInstance("SHA-1").digest(signed).joinToString("") { "%02x".format(it) }
            if (hash != information.signature.sha1Hash) throw IOException("The archive is not the one that the zip archive information describes")
            return CachedZipResourceProvider(source, information, chunkCacheSize, emptyMap())
        }
    }
}
