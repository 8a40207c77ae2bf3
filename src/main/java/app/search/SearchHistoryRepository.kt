/*
 * Implements SearchRepository by building a single-use command object around this repository for
 * each call and invoking it at once. The commands reach back into the public networkService and
 * searchDao fields, so those fields must stay accessible to them. History calls are suspend DAO
 * operations, while suggestions come from a flow that is collected down to one value.
 */
package app.search

import com.torberio.scoop.data.local.dao.HistorySearchDao
import com.torberio.scoop.data.local.entity.search.SearchHistoryEntity
import com.torberio.scoop.data.remote.services.NetworkService
import javax.inject.Inject
import kotlinx.coroutines.flow.single
import com.torberio.scoop.data.remote.responses.search.SearchSuggestionsResponse
import com.torberio.scoop.data.remote.responses.wrapper.WrapperOuterResponse
import result.ApiResult
import retrofit2.Response

class SearchHistoryRepository @Inject constructor(
    val networkService: NetworkService,
    val searchDao: HistorySearchDao
) : SearchRepository {

    /** The flow's one answer, collected whole: its catch would catch first()'s abort and emit again. */
    override suspend fun getSearchSuggestions(query: String): ApiResult<Response<WrapperOuterResponse<SearchSuggestionsResponse>>> = SearchSuggestionFlow(this, query)().single()

    /**
     * A new command is built for each call, so no entity is kept between calls.
     */
    override suspend fun insertSearchHistory(entity: SearchHistoryEntity) = InsertSearchEntry(this, entity)()

    override suspend fun deleteSearchHistory(entity: SearchHistoryEntity) = DeleteSearchEntry(this, entity)()

    override suspend fun clearSearchHistory() = ClearSearchHistory(this)()
}
