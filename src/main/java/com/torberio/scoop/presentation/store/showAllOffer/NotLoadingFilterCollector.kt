package com.torberio.scoop.presentation.store.showAllOffer

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

// Forwards only the load states whose source refresh is not loading.
class NotLoadingFilterCollector (private val downstream: FlowCollector<CombinedLoadStates>) :
    FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        // States whose refresh is Loading or Error are dropped. Append and prepend states are
        // never checked.
        if (value.source.refresh is LoadState.NotLoading) {
            downstream.emit(value)
        }
    }
}
