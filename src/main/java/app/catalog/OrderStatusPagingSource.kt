package app.catalog

import androidx.paging.PagingSource
import androidx.paging.PagingState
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
            repository.loadTransactionHistory(page, params.loadSize, status).toPage(page, params.loadSize, true) { it }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    companion object {
        const val FIRST_PAGE = 1
    }
}
