package com.telnetro.readingsystem.search

import com.telnetro.readingsystem.base.ReaderDocument

/**
 * A search that runs over the given reader documents and yields its hits one by one.
 */
interface ReaderDocumentSearchQuery {
    fun execute(readerDocuments: List<ReaderDocument>): SearchResultItemIterator
}
