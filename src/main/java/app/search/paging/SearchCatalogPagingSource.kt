/*
 * Loads catalog search results page by page for the Paging library, with a copy of the search
 * request carrying its page number as the key. Each load sends the given key to the network
 * service, or the initial request on the first load, and paging only moves forward.
 */
package app.search.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.network.CatalogNetworkService
import com.torberio.scoop.data.request.search.SearchCatalogRequest
import retrofit2.HttpException
import java.io.IOException

class SearchCatalogPagingSource(
    private val networkService: CatalogNetworkService,
    private val query: SearchCatalogRequest
) : PagingSource<SearchCatalogRequest, SearchCatalogResult>() {
    override fun getRefreshKey(state: PagingState<SearchCatalogRequest, SearchCatalogResult>): SearchCatalogRequest? {
        // Derive the key from the page closest to anchorPosition: the page after
        // its prevKey, else the page before its nextKey, else null.
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Because load always sets prevKey to null, a refresh here uses nextKey instead, so a
            // next key for page 4 refreshes page 3.
            anchorPage?.prevKey?.let { prevKey ->
                return prevKey.copy(page = prevKey.page.plus(1))
            }
            anchorPage?.nextKey?.let { nextKey ->
                return nextKey.copy(page = nextKey.page.minus(1))
            }
            null
        }
    }

    override suspend fun load(params: LoadParams<SearchCatalogRequest>): LoadResult<SearchCatalogRequest, SearchCatalogResult> {
        return try {
            val query = params.key ?: query
            val response = networkService.searchCatalog(query).orEmpty()
            // An empty response ends paging. Otherwise the next key repeats the request with page
            // + 1, so page 3 yields a key for page 4.
            val nextKey = if (response.isEmpty()) {
                null
            } else {
                query.copy(page = query.page + 1)
            }
            LoadResult.Page(
                data = response,
                prevKey = null,
                nextKey = nextKey
            )
        } catch (exception: IOException) {
            // Every exception becomes a LoadResult.Error, so the Paging library reports the
            // failure and the app does not crash.
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            LoadResult.Error(exception)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
