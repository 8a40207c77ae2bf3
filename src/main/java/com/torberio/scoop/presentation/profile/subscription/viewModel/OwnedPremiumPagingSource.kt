/*
 * Loads owned premium packages one page at a time for one status, calling the active, expired or
 * all endpoint of NetworkService. An unsuccessful response or a null body becomes a
 * LoadResult.Error carrying an ApiErrorException with the HTTP code and message, and thrown
 * exceptions become errors too. Otherwise it returns the page's items with keys to the
 * neighbouring pages.
 */
package com.torberio.scoop.presentation.profile.subscription.viewModel

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.torberio.scoop.core.ApiErrorException
import com.torberio.scoop.data.remote.responses.detailProduct.premium.OwnedPremiumActiveResponse
import com.torberio.scoop.data.remote.services.NetworkService

/** Pages of the owned premium packages of one status; pages count from 1 to metadata.total_pages. */
class OwnedPremiumPagingSource(
    private val networkService: NetworkService,
    private val status: String,
) : PagingSource<Int, OwnedPremiumActiveResponse>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OwnedPremiumActiveResponse> {
        // The first load has no key and starts at page 1.
        val page = params.key ?: 1
        return try {
            val response = when (status) {
                SubscriptionViewModel.STATUS_ACTIVE -> networkService.getOwnedPremiumsActive(page)
                SubscriptionViewModel.STATUS_EXPIRED -> networkService.getOwnedPremiumsExpired(page)
                else -> networkService.getOwnedPremiumsAll(page)
            }
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                LoadResult.Error(ApiErrorException(response.code(), response.message()))
            } else {
                // With no metadata, totalPages equals the current page, so there is no next page.
                // With 3 total pages, page 2 gets prevKey 1 and nextKey 3, while page 3 gets
                // nextKey null.
                val totalPages = body.meta?.totalPages ?: page
                LoadResult.Page(
                    data = body.data.orEmpty(),
                    prevKey = if (page > 1) page - 1 else null,
                    nextKey = if (page < totalPages) page + 1 else null,
                )
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * The key of the page nearest the anchor is its prevKey plus 1; for example, prevKey 2 gives
     * 3. On page 1 prevKey is null, so the key is null and the refresh starts again at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, OwnedPremiumActiveResponse>): Int? =
        state.anchorPosition?.let { state.closestPageToPosition(it)?.prevKey?.plus(1) }
}
