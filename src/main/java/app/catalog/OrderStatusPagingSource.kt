package app.catalog

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.torberio.scoop.core.ApiErrorException
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.order.OrderStatusType
import com.torberio.scoop.domain.model.order.TransactionHistory
import repo.ApiRepository

/**
 * The pages (1-based) of the user's orders of one status. A page shorter than the load size, or
 * the last page the server names, ends the list; no order at all is a 404 for the empty state.
 */
class OrderStatusPagingSource(
    private val repository: ApiRepository,
    private val status: OrderStatusType,
) : PagingSource<Int, TransactionHistory>() {

    override fun getRefreshKey(state: PagingState<Int, TransactionHistory>): Int? =
        state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TransactionHistory> {
        val page = params.key ?: FIRST_PAGE
        return try {
            when (val result = repository.loadTransactionHistory(page, params.loadSize, status)) {
                is DomainResource.Success -> {
                    val totalPages = result.metaResponse?.totalPages
                    val isLast = result.data.size < params.loadSize || (totalPages != null && page >= totalPages)
                    if (page == FIRST_PAGE && result.data.isEmpty())
                        LoadResult.Error(ApiErrorException(404, "Success No Data"))
                    else LoadResult.Page(
                        result.data,
                        if (page == FIRST_PAGE) null else page - 1,
                        if (isLast) null else page + 1,
                    )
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
