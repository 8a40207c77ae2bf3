package catalog

import app.network.CatalogNetworkService
import app.search.paging.SearchCatalogResult
import catalog.detailmapper.DetailProductMapper
import com.torberio.scoop.data.local.dao.HistorySearchDao
import com.torberio.scoop.data.remote.services.NetworkService
import com.torberio.scoop.data.request.search.SearchCatalogRequest
import com.torberio.scoop.core.ApiErrorException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The search screen's catalog search: one page of results of a request, mapped to the catalog
 * cards; also the search history that the screen lists, and the queries whose history changed.
 */
class CatalogNetworkServiceImpl @Inject constructor(
    val networkService: NetworkService,
    val mapper: DetailProductMapper,
    val historyDao: HistorySearchDao,
) : CatalogNetworkService {

    /** The query of each history change (an insert, a delete, clearing it); the newest is kept. */
    val historyChanges = MutableSharedFlow<String>(replay = 1, extraBufferCapacity = 1)

    /** The items of the request's page; an empty list past the last page. */
    override suspend fun searchCatalog(request: SearchCatalogRequest): List<SearchCatalogResult>? {
        val response = networkService.searchCatalog(request)
        if (!response.isSuccessful) throw ApiErrorException(response.code(), response.message())
        return response.body()?.data?.results?.map { DetailProductMapper.toCatalogItemUiModel(it) }
    }
}
