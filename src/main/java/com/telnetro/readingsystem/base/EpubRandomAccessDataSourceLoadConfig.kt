package com.telnetro.readingsystem.base

import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.core.io.resourceprovider.zip.ZipResourceProviderOptions
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions

/**
 * Loads an EPUB from the bytes of its file.
 */
data class EpubRandomAccessDataSourceLoadConfig(
    val publicationDataSource: RandomAccessDataSource,
    val readingSessionOptions: ReadingSessionOptions,
    val readerPublicationOptions: EpubReaderPublicationOptions = EpubReaderPublicationOptions(),
    val encryptionMethods: List<EncryptionMethod> = emptyList(),
    val zipResourceProviderOptions: ZipResourceProviderOptions = ZipResourceProviderOptions(),
)
