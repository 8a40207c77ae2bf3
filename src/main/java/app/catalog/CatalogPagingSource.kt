/*
 * Adapts CatalogRepository.fetchCatalogPremiumPackages to Paging 3 with 1-based integer page keys,
 * loading forward only. Each load requests one page for the fixed packageName and query. A success
 * becomes a Page whose next key depends on totalPages and on whether data came back. SuccessNoData
 * and Error both become LoadResult.Error, so the pager stops and surfaces the exception.
 */
package app.catalog

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.util.orZero
import app.domain.repository.CatalogRepository
import com.torberio.scoop.core.ApiErrorException
import com.torberio.scoop.domain.model.base.DomainResource

class CatalogPagingSource(
    val packageName: String,
    val query: String,
    val catalogRepository: CatalogRepository,
) : PagingSource<Int, Any>() {

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val closestPage = state.closestPageToPosition(anchorPosition)
            // load always sets prevKey to null, so in practice the nextKey branch decides: an
            // anchored page with nextKey 4 gives refresh key 3. On the last page both keys are
            // null, so this returns null and load restarts at page 1.
            closestPage?.prevKey?.plus(1) ?: closestPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        // A null key on the first load or on a refresh starts at page 1.
        val position = params.key ?: 1

        return when (val resource = catalogRepository.fetchCatalogPremiumPackages(position, packageName, query)) {
            is DomainResource.Success -> {
                // Example: position 2 with totalPages 5 and items gives 3; position 5 gives null.
                // An empty page also ends paging, even if totalPages is larger.
                val nextKey = if (position < resource.metaResponse?.totalPages.orZero() &&
                    resource.data.isNotEmpty()
                ) {
                    position + 1
                } else {
                    null
                }

                LoadResult.Page(
                    data = resource.data,
                    prevKey = null,
                    nextKey = nextKey
                )
            }

            is DomainResource.SuccessNoData -> {
                // An empty success is reported as a 404-style error, not as an empty Page, so the
                // UI sees a failure state.
                LoadResult.Error(ApiErrorException(404, "Success No Data"))
            }

            is DomainResource.Error -> {
                LoadResult.Error(resource.exception)
            }
        }
    }

    companion object {
        const val LIMIT_PAGE_SIZE = 24
    }
}
