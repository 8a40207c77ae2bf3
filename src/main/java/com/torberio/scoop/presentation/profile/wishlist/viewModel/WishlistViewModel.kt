/*
 * Exposes a paged stream of items to the UI: a Pager pulls pages of 24 from the injected
 * PagingSourceContract, starting at key 1, and caches them in the view model scope, so collectors
 * share loaded pages for as long as the view model lives.
 */
package com.torberio.scoop.presentation.profile.wishlist.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import paging.PagingSourceContract

@HiltViewModel
class WishlistViewModel @Inject constructor(
    private val repository: PagingSourceContract
) : ViewModel() {

    // Built synchronously once, when the view model is created
    val pagingFlow = runBlocking {
        // The factory lambda builds a new paging source whenever the Pager needs one, such as
        // after invalidation; with placeholders off, only loaded items are counted.
        Pager(
            config = PagingConfig(pageSize = 24, enablePlaceholders = false),
            initialKey = 1,
            pagingSourceFactory = { repository.createPagingSource() }
        )
            .flow
            .cachedIn(viewModelScope)
    }
}
