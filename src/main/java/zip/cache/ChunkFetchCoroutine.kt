/*
 * Opens an archive from a buffer that has already been read, running on the IO dispatcher. The
 * buffer is parsed for the archive information and the total size it records, and that size is
 * checked against the source. The data chunk named by the signature's index is then fetched and
 * handed, with the information, to CachedZipResourceProvider.fromDataChunk. A chunk of the wrong
 * length is only logged, and every exception becomes an ArchiveOpenFailed error result.
 */
package zip.cache

import android.util.Log
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.WebViewLogLevel
import com.telnetro.readingsystem.exception.toTelnetroException
import errors.UriExceptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Parses the archive information from [arrayBuffer], checks it against [source], fetches the data chunk
 * and builds a [CachedZipResourceProvider] from it.
 */
internal suspend fun ChunkFetchCoroutine(
    source: RandomAccessDataSource,
    arrayBuffer: ByteArray,
    chunkCacheSize: Int
): TelnetroResult<CachedZipResourceProvider> {
    return withContext(Dispatchers.IO) {
        try {
            val openResult = AllContentListener(arrayBuffer).parse()
            val information = openResult.information
            // Check that the total size matches the outer container size.
            if (source.size != openResult.size) {
                // Thrown rather than returned, so the catch below wraps it in ArchiveOpenFailed
                // like any other failure.
                throw UriExceptions.SizeMismatch()
            }
            val dataChunkDescriptors = information.dataChunkDescriptors
            val expectedChunkStart =
                dataChunkDescriptors[information.signature.dataChunkIndex].start
            val expectedChunkEnd =
                dataChunkDescriptors[information.signature.dataChunkIndex].end

            val resultFetchChunk =
                source.fetchChunk(expectedChunkStart, expectedChunkEnd)

            val actualSizeOfChunk = resultFetchChunk.size.toLong()
            // The descriptor's end counts as exclusive here: a start of 100 and an end of 400
            // expect 300 bytes.
            val expectedSizeToBeReturned = (expectedChunkEnd - expectedChunkStart)

            if (actualSizeOfChunk != expectedSizeToBeReturned) {
                // Logs only when the framework's WebView log level is ERROR or declared before it;
                // the mismatched chunk is still used below.
                if (TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.ERROR.ordinal) {
                    Log.e(
                        "TelnetroReaderFramework", "Expected RandomAccessDataSource.fetchChunk(" +
                                "$expectedChunkStart, " + "$expectedChunkEnd" + ") to return " +
                                "${expectedSizeToBeReturned} bytes of data. Actually got ${resultFetchChunk.size} bytes."
                    )
                }

            }
            val result = CachedZipResourceProvider.fromDataChunk(
                resultFetchChunk,
                information,
                source,
                chunkCacheSize,
            )
            TelnetroResult.Success(result)
        } catch (e: Exception) {
            TelnetroResult.Error(UriExceptions.ArchiveOpenFailed(e).toTelnetroException())
        }
    }
}
