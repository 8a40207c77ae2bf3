package com.telnetro.core.io

import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.core.io.resourceprovider.zip.ZipArchiveInformation
import com.telnetro.core.io.resourceprovider.zip.ZipResourceProviderOptions
import com.telnetro.readingsystem.exception.toTelnetroException
import serialization.JsonMapper
import zip.cache.CachedZipResourceProvider
import zip.cache.ZipArchiveReader

/**
 * A zip resource provider over the data source, with the archive information read natively from
 * the archive's central directory.
 */
internal fun openZipResourceProvider(
    dataSource: RandomAccessDataSource,
    options: ZipResourceProviderOptions,
): TelnetroResult<ZipResourceProvider> = try {
    TelnetroResult.Success(CachedZipResourceProvider(dataSource, ZipArchiveReader.read(dataSource), options.chunkCacheSize, emptyMap()))
} catch (e: Exception) {
    TelnetroResult.Error(e.toTelnetroException())
}

/**
 * A zip resource provider over the data source, with archive information serialized earlier
 * (serializedZipArchiveInformation of a provider of the same archive).
 */
internal fun openZipResourceProvider(
    dataSource: RandomAccessDataSource,
    serializedZipArchiveInformation: ByteArray,
    chunkCacheSize: Int,
): TelnetroResult<ZipResourceProvider> = try {
    val node = JsonMapper.factory.createParser(serializedZipArchiveInformation)
        .apply { codec = JsonMapper.codec }
        .readValueAsTree<ObjectNode>()
    TelnetroResult.Success(CachedZipResourceProvider(dataSource, ZipArchiveInformation.parse(node), chunkCacheSize, emptyMap()))
} catch (e: Exception) {
    TelnetroResult.Error(e.toTelnetroException())
}
