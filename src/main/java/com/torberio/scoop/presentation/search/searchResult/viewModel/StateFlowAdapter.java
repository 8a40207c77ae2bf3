/*
 * Flow that collects its source through a BlankQueryFilter wrapped around the downstream
 * collector, once per collect() call.
 */
package com.torberio.scoop.presentation.search.searchResult.viewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class StateFlowAdapter implements Flow {
   public final Flow source;

   public StateFlowAdapter(Flow flow) {
      this.source = flow;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      Object result = this.source.collect(new BlankQueryFilter(collector), continuation);
      // Passes COROUTINE_SUSPENDED up unchanged so the caller suspends; any other result means
      // collection finished, reported as Unit.
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }
}
