/*
 * Reads an unsigned offset from the buffer given to the constructor, loads the 56 bytes starting
 * there through the chunk cache, and wraps them as an EbookMetadataSource.
 */
package zip.cache

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.toTelnetroException

internal class ZipRecordReader(uint8Array: ByteArray) {
    private val reader = AppOpenCollector(uint8Array, 0)
    fun readEndRecord(bufferManager: ZipChunkCache): TelnetroResult<EbookMetadataSource> {
        return try {
            val start = reader.readULong(8)
            val end =
                56u + start // the size of the bytes the end record will take upp
            when (val result = bufferManager.readRange(start, end)) {
                is TelnetroResult.Success -> {
                    TelnetroResult.Success(EbookMetadataSource(result.data.asByteArray()))
                }

                is TelnetroResult.Error -> {
                    result
                }
            }
        } catch (e: Throwable) {
            // Any throwable from reading the offset or the range becomes an error result rather
            // than escaping.
            TelnetroResult.Error(e.toTelnetroException())
        }
    }
}
