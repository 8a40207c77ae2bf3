/*
 * Flow that wraps a source flow and sends each collection through a SearchHistoryCollector built
 * from the downstream collector and the SearchResultViewModel.
 */
package com.torberio.scoop.presentation.search.searchResult.viewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class SearchHistoryFlow implements kotlinx.coroutines.flow.Flow {
   public final kotlinx.coroutines.flow.Flow source;
   public final SearchResultViewModel viewModel;

   public SearchHistoryFlow(kotlinx.coroutines.flow.Flow flow, SearchResultViewModel viewModel) {
      this.source = flow;
      this.viewModel = viewModel;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      // A new collector is made per collect() call, so separate collections share no collector
      // state.
      Object result = this.source.collect(new SearchHistoryCollector(collector, this.viewModel), continuation);
      // If the source suspends, the COROUTINE_SUSPENDED marker is passed up so the caller suspends
      // too; otherwise collection has finished and Unit is returned.
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }
}
