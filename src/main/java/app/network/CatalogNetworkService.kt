/*
 * The catalog search that the search screen pages through (SearchCatalogPagingSource): one page of
 * results (app.search.paging.SearchCatalogResult is the same type) for a request, null or empty
 * when there are no more. catalog.CatalogNetworkServiceImpl implements it over
 * NetworkService.searchCatalog.
 */
package app.network

import com.torberio.scoop.domain.model.catalog.CatalogItemUiModel
import com.torberio.scoop.data.request.search.SearchCatalogRequest

interface CatalogNetworkService {
    suspend fun searchCatalog(request: SearchCatalogRequest): List<CatalogItemUiModel>?
}
