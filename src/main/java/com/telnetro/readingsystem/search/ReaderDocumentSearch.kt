package com.telnetro.readingsystem.search

import com.telnetro.readingsystem.base.ReaderViewAnnotationLayer
import com.telnetro.readingsystem.base.TextSearchQueryOptions

/**
 * Searches the text of reader documents and shows the hits in the reader view.
 */
interface ReaderDocumentSearch {
    fun createTextQuery(queryString: String, options: TextSearchQueryOptions): ReaderDocumentSearchQuery
    fun createReaderViewSearchAgent(annotationLayer: ReaderViewAnnotationLayer): ReaderViewSearchAgent
    fun destroyReaderViewSearchAgent(agent: ReaderViewSearchAgent)
}
