/*
 * Room DAO of the user's recent search texts.
 */
package com.torberio.scoop.data.local.dao

import com.torberio.scoop.data.local.entity.search.SearchHistoryEntity

interface HistorySearchDao {
    suspend fun insertLastSearch(entry: SearchHistoryEntity)
    suspend fun delete(entry: SearchHistoryEntity)
    suspend fun deleteAll()
    /** The five latest search texts, newest first (the query does not narrow them). */
    suspend fun findHistory(query: String?): List<SearchHistoryEntity>?
}
