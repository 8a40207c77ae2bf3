package app.catalog

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.domain.repository.CatalogRepository
import catalog.itemmapper.CatalogItemMapper.toCatalogItemUiModel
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
            repository.searchCatalog(filter, page)
                .also { if (it is DomainResource.Success) onMeta(it.metaResponse) }
                .toPage(page, null, true) { it.toCatalogItemUiModel() }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    companion object {
        const val FIRST_PAGE = 1
    }
}
