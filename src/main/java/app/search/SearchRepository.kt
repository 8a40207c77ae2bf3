package app.search

import com.torberio.scoop.data.local.entity.search.SearchHistoryEntity
import com.torberio.scoop.data.remote.responses.search.SearchSuggestionsResponse
import com.torberio.scoop.data.remote.responses.wrapper.WrapperOuterResponse
import result.ApiResult
import retrofit2.Response

/** Search suggestions from the server and the search history kept on the device. */
interface SearchRepository {
    suspend fun getSearchSuggestions(query: String): ApiResult<Response<WrapperOuterResponse<SearchSuggestionsResponse>>>

    suspend fun insertSearchHistory(entity: SearchHistoryEntity)

    suspend fun deleteSearchHistory(entity: SearchHistoryEntity)

    suspend fun clearSearchHistory()
}
