/*
 * Loads wishlist items from the network service in pages of 24, starting at page 1 and moving only
 * forward.
 */
package wishlist

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.torberio.scoop.data.remote.services.NetworkService
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

internal class WishlistPagingSource @Inject constructor(
   private val networkService: NetworkService
) : PagingSource<Int, Any>() {
    
    companion object {
        internal const val DEFAULT_START_PAGE = 1
        internal const val DEFAULT_LIMIT = 24
    }

    /**
     * With no refresh key, a refresh restarts from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            val page = params.key ?: DEFAULT_START_PAGE
            val response = networkService.getAllWishlist(page, DEFAULT_LIMIT)
            val list = ArrayList<Any>()
            // A missing body, data or results list becomes an empty page.
            list.addAll(response.body()?.data?.results ?: emptyList())
            LoadResult.Page(
                data = list,
                prevKey = null,
                nextKey = if (list.isEmpty()) null else page + 1
            )
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        } catch (e: Exception) {
            // Every other exception also becomes an error result instead of escaping load.
            LoadResult.Error(e)
        }
    }
}
