package com.telnetro.readingsystem.base

import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.core.publication.pdf.PdfPublicationOptions
import com.telnetro.readingsystem.formatadapter.pdf.PdfReaderPublicationOptions

/**
 * Loads a PDF from the bytes of its file.
 */
data class PdfRandomAccessDataSourceLoadConfig(
    val publicationDataSource: RandomAccessDataSource,
    val readingSessionOptions: ReadingSessionOptions,
    val publicationOptions: PdfPublicationOptions = PdfPublicationOptions(),
    val readerPublicationOptions: PdfReaderPublicationOptions = PdfReaderPublicationOptions(),
)
