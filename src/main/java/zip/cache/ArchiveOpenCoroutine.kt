/*
 * Opens an archive in one step: CachedZipResourceProvider reads the archive location and entries
 * from the source, and those are combined with the options' chunk cache size into a new provider.
 * Any thrown exception becomes an ArchiveOpenFailed error result.
 */
package zip.cache

import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.core.io.resourceprovider.zip.ZipResourceProviderOptions
import com.telnetro.readingsystem.exception.toTelnetroException
import errors.UriExceptions

/**
 * Reads the archive information and entries from [source] and builds a [CachedZipResourceProvider] from them.
 */
internal suspend fun ArchiveOpenCoroutine(
    source: RandomAccessDataSource,
    options: ZipResourceProviderOptions
): TelnetroResult<CachedZipResourceProvider> = try {
    when (val openResult = CachedZipResourceProvider.readArchiveInformation(source, options)) {
        is TelnetroResult.Success -> {
            val (location, entries) = openResult.data
            val result = CachedZipResourceProvider(source, location, options.chunkCacheSize, entries)
            TelnetroResult.Success(result)
        }

        is TelnetroResult.Error -> {
            // An error from reading the archive information is passed on as it is, without being
            // wrapped in ArchiveOpenFailed.
            openResult
        }
    }
} catch (e: Exception) {
    TelnetroResult.Error(UriExceptions.ArchiveOpenFailed(e).toTelnetroException())
}
