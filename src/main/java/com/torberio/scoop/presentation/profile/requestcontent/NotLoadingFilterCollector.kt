/*
 * Wraps a downstream collector and passes on only load states whose source refresh is NotLoading,
 * so Loading and Error states are dropped.
 */
package com.torberio.scoop.presentation.profile.requestcontent

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

class NotLoadingFilterCollector(
    private val collector: FlowCollector<CombinedLoadStates>
) : FlowCollector<CombinedLoadStates> {

    override suspend fun emit(value: CombinedLoadStates) {

        if (value.source.refresh is LoadState.NotLoading) {

            // Forward the state to the original collector
            collector.emit(value)
        }
    }
}
