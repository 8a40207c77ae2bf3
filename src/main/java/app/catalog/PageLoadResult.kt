package app.catalog

import androidx.paging.PagingSource.LoadResult
import com.torberio.scoop.core.ApiErrorException
import com.torberio.scoop.domain.model.base.DomainResource

/**
 * One page (1-based) of a list the backend pages, as the store's paging sources read it. An empty
 * page, a page shorter than [loadSize] (when given) or the last page the server names ends the list;
 * a first page with no data is a 404 for the empty state, and so is an empty first page when
 * [emptyFirstIsError].
 */
internal fun <D, T : Any> DomainResource<List<D>>.toPage(
    page: Int,
    loadSize: Int?,
    emptyFirstIsError: Boolean,
    map: (D) -> T,
): LoadResult<Int, T> = when (this) {
    is DomainResource.Success -> {
        val totalPages = metaResponse?.totalPages
        val isLast = data.isEmpty() || (loadSize != null && data.size < loadSize) || (totalPages != null && page >= totalPages)
        if (emptyFirstIsError && page == 1 && data.isEmpty()) LoadResult.Error(ApiErrorException(404, "Success No Data"))
        else LoadResult.Page(data.map(map), if (page == 1) null else page - 1, if (isLast) null else page + 1)
    }
    is DomainResource.SuccessNoData ->
        if (page == 1) LoadResult.Error(ApiErrorException(404, message))
        else LoadResult.Page(emptyList(), page - 1, null)
    is DomainResource.Error -> LoadResult.Error(exception)
}
