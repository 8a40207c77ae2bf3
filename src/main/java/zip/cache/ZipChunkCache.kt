/*
 * Serves byte ranges of a random-access source from an in-memory list of fetched chunks. readRange
 * first checks the half-open range against the source size. It then returns a slice of the first
 * cached chunk that fully covers the range. Otherwise it fetches from the source, caches the
 * fetched chunk and slices the request out of it. The list only grows: nothing is evicted and
 * overlapping chunks are not merged.
 */
package zip.cache

import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.core.io.base.ByteRange
import com.telnetro.core.io.resourceprovider.zip.ZipResourceProviderOptions
import com.telnetro.readingsystem.exception.toTelnetroException
import exceptions.ZipReaderException

internal class ZipChunkCache(
    private val zipArchive: RandomAccessDataSource, private val options: ZipResourceProviderOptions
) {
    private val chunkRefs = arrayListOf<CachedChunk>()
    val chunks: List<CachedChunk> = chunkRefs

    fun readRange(start: ULong, end: ULong): TelnetroResult<UByteArray> {
        val sizeOfDisk = zipArchive.size.toULong()
        // Rejects empty, reversed or out-of-bounds ranges; end may equal the source size because
        // it is exclusive.
        if (!(start < end && end <= sizeOfDisk)) {
            return TelnetroResult.Error(
                ZipReaderException(
                    DownloadPending.INVALID_START_END_OFFSETS,
                    "start: $start, end: $end, sizeOfDisk: $sizeOfDisk"
                )
            )
        }
        chunkRefs.firstOrNull {
            it.range.start <= start.toLong() && end.toLong() <= it.range.end
        }?.let {
            val slice = it.data.sliceArray(
                (start - it.range.start.toULong()).toInt() until (end - it.range.start.toULong()).toInt()
            )
            return TelnetroResult.Success(slice)
        }
        var startValue = start
        var endValue = end
        // Small archives are fetched whole
        if (sizeOfDisk < options.preferredChunkSize.toDouble().times(1.5).toULong() && sizeOfDisk < options.maxChunkSize.toULong()) {
            // With preferredChunkSize 1000 and maxChunkSize 2000, a 1400-byte source is below both
            // 1500 and 2000, so a request for bytes 200 to 300 fetches and caches 0 to 1400.
            startValue = 0UL
            endValue = sizeOfDisk
        }
        return try {
            val fetch = zipArchive.fetchChunk(startValue.toLong(), endValue.toLong())
            val uint8Array = fetch.toUByteArray()
            chunkRefs.add(
                CachedChunk(
                    range = ByteRange(
                        start = startValue.toLong(), end = endValue.toLong()
                    ), uint8Array
                )
            )
            // Slice it to only return the requested part
            val sliced = uint8Array.sliceArray(
                (start - startValue).toInt() until (end - startValue).toInt()
            )

            TelnetroResult.Success(sliced)
        } catch (e: Exception) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }
}
