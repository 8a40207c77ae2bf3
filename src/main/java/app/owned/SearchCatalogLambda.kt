/*
 * Defers a catalog search for a prepared request until invoked; CatalogRepository.searchCatalog
 * casts the result.
 */
package app.owned

import com.torberio.scoop.data.request.search.SearchCatalogRequest

class SearchCatalogLambda(
    private val repository: CatalogRepository,
    private val request: SearchCatalogRequest
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        repository.catalogService.searchCatalog(request)
}
