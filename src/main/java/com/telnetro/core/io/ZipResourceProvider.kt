package com.telnetro.core.io

import app.reader.launchWithResult
import com.telnetro.core.io.base.ResourceMetadata
import com.telnetro.core.io.resourceprovider.zip.ZipArchiveInformation
import com.telnetro.core.io.resourceprovider.zip.ZipResourceProviderOptions
import com.telnetro.readingsystem.exception.TelnetroException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ob.a_2
import serialization.Serializer

/**
 * ZipResourceProvider is a resource provider for zipped resources.
 *
 * A zip resource provider can be created by calling one of the `create` functions in the companion object, either
 * with a serialized zip archive description or with a data source and options.
 */
interface ZipResourceProvider : ResourceProvider {

    override val resourceManifest: List<ResourceMetadata>?

    @get:Throws(Serializer.SerializationException::class)
    val serializedZipArchiveInformation: ByteArray

    val zipArchiveInformation: ZipArchiveInformation

    /**
     * Given in bytes. The create default of 16_000_000 is decimal 16 MB, smaller than 16 MiB
     * (16_777_216).
     */
    val chunkCacheSize: Int

    companion object {
        /**
         * Create a ZipResourceProvider with a zip resource description.
         *
         * @param dataSource A data source that is responsible for fetching the content of chunks.
         * @param serializedZipArchiveInformation Serialized information describing the zip archive.
         * @param chunkCacheSize The cache size, specified in bytes, that will be used for the chunk cache. Defaults to 16 MB.
         * @param onSuccess Called with the created ZipResourceProvider.
         * @param onError Called with the error if the creation failed.
         */
        @a_2
        fun create(
            dataSource: RandomAccessDataSource,
            serializedZipArchiveInformation: ByteArray,
            chunkCacheSize: Int = 16_000_000,
            onSuccess: (ZipResourceProvider) -> Unit,
            onError: (TelnetroException) -> Unit
        ) {
            // A fresh scope is built on each call and not kept, so this launch cannot be cancelled
            // from here. The outcome is delivered only through onSuccess or onError, and the
            // caller is not suspended.
            CoroutineScope(Dispatchers.Main).launchWithResult(
                block = { create(dataSource, serializedZipArchiveInformation, chunkCacheSize) },
                onSuccess = onSuccess,
                onError = onError
            )
        }

        /**
         * Create a ZipResourceProvider with a zip resource description.
         *
         * @param dataSource A data source that is responsible for fetching the content of chunks.
         * @param serializedZipArchiveInformation Serialized information describing the zip archive.
         * @param chunkCacheSize The cache size, specified in bytes, that will be used for the chunk cache. Defaults to 16 MB.
         *
         * @return A ZipResourceProvider or an error if the creation failed.
         */
        @a_2
        suspend fun create(
            dataSource: RandomAccessDataSource,
            serializedZipArchiveInformation: ByteArray,
            chunkCacheSize: Int = 16_000_000
        ): TelnetroResult<ZipResourceProvider> {
            // The work is moved to the IO dispatcher so a caller on Main is not blocked while the
            // provider is opened.
            return withContext(Dispatchers.IO) {
                openZipResourceProvider(dataSource, serializedZipArchiveInformation, chunkCacheSize)
            }
        }

        /**
         * Create a ZipResourceProvider with a data source.
         *
         * @param dataSource A data source that is responsible for fetching the content of chunks.
         * @param zipResourceProviderOptions Options for creating a zip resource provider.
         *
         * @return A ZipResourceProvider or an error if the creation failed.
         */
        suspend fun create(
            dataSource: RandomAccessDataSource,
            zipResourceProviderOptions: ZipResourceProviderOptions = ZipResourceProviderOptions()
        ): TelnetroResult<ZipResourceProvider> {
            // Unlike the other suspend overload, this one needs no serialized archive information.
            // The options default to ZipResourceProviderOptions(), and there is no callback
            // variant of this form.
            return withContext(Dispatchers.IO) {
                openZipResourceProvider(dataSource, zipResourceProviderOptions)
            }
        }
    }
}
