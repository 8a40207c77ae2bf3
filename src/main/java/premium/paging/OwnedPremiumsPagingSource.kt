/*
 * Loads the user's owned premium items page by page from the network. The endpoint is chosen by
 * comparing a status label against localized strings. Keys start at 1 and move only forward,
 * stopping at the server's reported total pages. Any exception is turned into LoadResult.Error.
 */
package premium.paging

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.torberio.scoop.StringResources
import com.torberio.scoop.data.remote.services.NetworkService
import java.io.IOException
import retrofit2.HttpException

class OwnedPremiumsPagingSource(
    private val networkService: NetworkService,
    private val context: Context,
    private val subscriptionStatus: String
) : PagingSource<Int, Any>() {

    /**
     * A null key makes every refresh start again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            val page = params.key ?: 1

            // The label is matched against strings for the current locale. An unmatched label
            // falls back to the all endpoint.
            val response = when (subscriptionStatus) {
                context.getString(StringResources.text_all) -> networkService.getOwnedPremiumsAll(page)
                context.getString(StringResources.text_active) -> networkService.getOwnedPremiumsActive(page = page)
                context.getString(StringResources.text_expired) -> networkService.getOwnedPremiumsExpired(page = page)
                else -> networkService.getOwnedPremiumsAll(page)
            }

            val data = response.body()?.data ?: emptyList()
            val totalPages = response.body()?.meta?.totalPages as Int

            // The next key is null on the last page. Page 3 of 3 ends paging, while page 2 of 3
            // yields key 3.
            LoadResult.Page(
                data = ArrayList<Any>().apply { addAll(data) },
                prevKey = null,
                nextKey = if (page >= totalPages) null else page + 1

            )
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
