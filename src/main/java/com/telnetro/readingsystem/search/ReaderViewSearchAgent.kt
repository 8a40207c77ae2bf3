package com.telnetro.readingsystem.search

import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import com.telnetro.readingsystem.base.SearchResultItem

/**
 * Shows the hits of a search query as annotations of a layer of the reader view.
 */
interface ReaderViewSearchAgent {
    fun setSearchQuery(query: ReaderDocumentSearchQuery?)
    fun clearAllSearchResultItemAnnotationOptions()
    fun getSearchResultItemByAnnotation(annotation: ReaderViewAnnotation): SearchResultItem?
    fun setSearchResultItemAnnotationOptions(searchResultItems: List<SearchResultItem>, options: ReaderViewAnnotationOptions)
}
