package app.search

import com.torberio.scoop.data.local.entity.search.SearchHistoryEntity
import result.ApiResult

/** Search suggestions from the server and the search history kept on the device. */
interface SearchRepository {
    suspend fun getSearchSuggestions(query: String): ApiResult

    suspend fun insertSearchHistory(entity: SearchHistoryEntity)

    suspend fun deleteSearchHistory(entity: SearchHistoryEntity)

    suspend fun clearSearchHistory()
}
