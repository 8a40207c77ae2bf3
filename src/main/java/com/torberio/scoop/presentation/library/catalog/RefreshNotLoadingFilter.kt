/*
 * Forwards load states to the wrapped collector only when the source refresh is NotLoading, and
 * drops Loading and Error refresh states.
 */
package com.torberio.scoop.presentation.library.catalog

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

class RefreshNotLoadingFilter(
    private val collector: kotlinx.coroutines.flow.FlowCollector<CombinedLoadStates>
) : kotlinx.coroutines.flow.FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        if (value.source.refresh is LoadState.NotLoading) {
            collector.emit(value)
        }
    }
}
