package com.telnetro.readingsystem.search

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.SearchResultItem

/**
 * The hits of a running search, fetched from the web layer as they are asked for.
 */
interface SearchResultItemIterator {
    suspend fun next(): TelnetroResult<SearchResultItem>
    suspend fun take(count: Int): TelnetroResult<List<SearchResultItem>>
    suspend fun takeRemaining(): TelnetroResult<List<SearchResultItem>>
}
