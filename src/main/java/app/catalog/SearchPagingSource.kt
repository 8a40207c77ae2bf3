package app.catalog

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.domain.repository.CatalogRepository
import catalog.itemmapper.CatalogItemMapper.toCatalogItemUiModel
import com.torberio.scoop.core.ApiErrorException
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.base.MetaResponse
import com.torberio.scoop.domain.model.catalog.CatalogItemUiModel
import com.torberio.scoop.domain.model.filter.SearchFilterParam

/**
 * The pages (1-based) of a catalog search under [filter]. Each page's meta, which carries the
 * filter aggregations (categories, authors, publishers, prices...), goes to [onMeta]; an empty
 * first page is a 404 for the empty state.
 */
class SearchPagingSource(
    private val repository: CatalogRepository,
    private val filter: SearchFilterParam,
    private val onMeta: (MetaResponse?) -> Any?,
) : PagingSource<Int, CatalogItemUiModel>() {

    override fun getRefreshKey(state: PagingState<Int, CatalogItemUiModel>): Int? =
        state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CatalogItemUiModel> {
        val page = params.key ?: FIRST_PAGE
        return try {
            when (val result = repository.searchCatalog(filter, page)) {
                is DomainResource.Success -> {
                    onMeta(result.metaResponse)
                    val totalPages = result.metaResponse?.totalPages
                    if (page == FIRST_PAGE && result.data.isEmpty()) {
                        LoadResult.Error(ApiErrorException(404, "Success No Data"))
                    } else {
                        LoadResult.Page(
                            result.data.map { it.toCatalogItemUiModel() },
                            if (page == FIRST_PAGE) null else page - 1,
                            if (result.data.isEmpty() || (totalPages != null && page >= totalPages)) null else page + 1,
                        )
                    }
                }
                is DomainResource.SuccessNoData ->
                    if (page == FIRST_PAGE) LoadResult.Error(ApiErrorException(404, result.message))
                    else LoadResult.Page(emptyList(), page - 1, null)
                is DomainResource.Error -> LoadResult.Error(result.exception)
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    companion object {
        const val FIRST_PAGE = 1
    }
}
