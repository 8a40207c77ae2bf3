package com.telnetro.readingsystem.base

import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions

/**
 * Loads an EPUB whose resources a ResourceProvider serves; hashSignature identifies the
 * publication file.
 */
data class EpubResourceProviderLoadConfig(
    val resourceProvider: ResourceProvider,
    val readingSessionOptions: ReadingSessionOptions,
    val readerPublicationOptions: EpubReaderPublicationOptions = EpubReaderPublicationOptions(),
    val hashSignature: String,
    val encryptionMethods: List<EncryptionMethod> = emptyList(),
)
