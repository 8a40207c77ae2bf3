/*
 * Hands out one paging flow of owned premium packages for each status. Each flow is built on the
 * first request for its status and then cached in viewModelScope, so a collector that starts again
 * replays the loaded pages instead of fetching them anew.
 */
package com.torberio.scoop.presentation.profile.subscription.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.torberio.scoop.data.remote.responses.detailProduct.premium.OwnedPremiumActiveResponse
import com.torberio.scoop.data.remote.services.NetworkService
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

/** The premium packages the user owns, paged, for one status. */
@HiltViewModel
class SubscriptionViewModel @Inject constructor(
    private val networkService: NetworkService,
) : ViewModel() {
    /**
     * Keyed by status string, so each distinct status gets its own Pager.
     */
    private val pages = HashMap<String, Flow<PagingData<OwnedPremiumActiveResponse>>>()

    fun subscriptions(status: String): Flow<PagingData<OwnedPremiumActiveResponse>> =
        pages.getOrPut(status) {
            // The paging source asks for page numbers only, so pageSize 10 mainly sets the default
            // prefetch distance.
            Pager(PagingConfig(pageSize = 10, enablePlaceholders = false)) {
                // The factory runs again after each invalidation, for example on
                // adapter.refresh(), and creates a fresh source each time.
                OwnedPremiumPagingSource(networkService, status)
            }.flow.cachedIn(viewModelScope)
        }

    companion object {
        /**
         * These strings are both the fragment arguments and the values OwnedPremiumPagingSource
         * checks to choose an endpoint.
         */
        const val STATUS_ALL = "all"
        const val STATUS_ACTIVE = "active"
        const val STATUS_EXPIRED = "expired"
    }
}
