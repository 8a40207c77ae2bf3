/*
 * Declares what a PDF publication adds to ReaderPublication: replaceable options, source metadata,
 * and a content-position timeline builder in suspend and callback forms.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.formatadapter.pdf.PdfReaderPublicationOptions

/**
 * A PDF publication in the reader.
 */
interface PdfReaderPublication : ReaderPublication {
    var options: PdfReaderPublicationOptions
    val sourcePublicationMetadata: PdfPublicationMetadata
    suspend fun createContentPositionTimeline(readerDocuments: List<ReaderDocument>, progressCallback: (Double) -> Unit): TelnetroResult<ContentPositionTimeline>
    /**
     * Unlike the EPUB builders, this one reports progress as a Double and errors as
     * TelnetroException.
     */
    fun createContentPositionTimeline(readerDocuments: List<ReaderDocument>, onSuccess: (ContentPositionTimeline) -> Unit, onError: (TelnetroException) -> Unit, progressCallback: (Double) -> Unit)
}
