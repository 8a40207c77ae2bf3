package com.telnetro.core.io

import com.telnetro.core.io.resourceprovider.zip.ZipResourceProviderOptions
import zip.cache.ArchiveOpenCoroutine
import zip.cache.ChunkFetchCoroutine

/** A zip resource provider over the data source, with the archive information read from the archive. */
internal suspend fun openZipResourceProvider(
    dataSource: RandomAccessDataSource,
    options: ZipResourceProviderOptions,
): TelnetroResult<ZipResourceProvider> = ArchiveOpenCoroutine(dataSource, options)

/**
 * A zip resource provider over the data source, with archive information serialized earlier
 * (serializedZipArchiveInformation of a provider of the same archive).
 */
internal suspend fun openZipResourceProvider(
    dataSource: RandomAccessDataSource,
    serializedZipArchiveInformation: ByteArray,
    chunkCacheSize: Int,
): TelnetroResult<ZipResourceProvider> = ChunkFetchCoroutine(dataSource, serializedZipArchiveInformation, chunkCacheSize)
