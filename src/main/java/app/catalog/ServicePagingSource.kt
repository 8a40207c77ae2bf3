package app.catalog

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.user.UserRepository
import com.torberio.scoop.domain.model.content.RequestContent

/**
 * The pages of the user's content requests (1-based), read through the user repository. A page
 * shorter than the limit, or the last page the server names, ends the list.
 */
class ServicePagingSource(
    private val service: UserRepository,
) : PagingSource<Int, RequestContent>() {

    override fun getRefreshKey(state: PagingState<Int, RequestContent>): Int? =
        state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RequestContent> {
        val page = params.key ?: FIRST_PAGE
        return try {
            service.fetchRequestContent(page, params.loadSize).toPage(page, params.loadSize, false) { it }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    companion object {
        const val FIRST_PAGE = 1
    }
}
