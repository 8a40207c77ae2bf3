/*
 * Flow that passes collection straight to an upstream flow, wrapping the downstream collector in a
 * RefreshNotLoadingFilter so every upstream value goes through that filter first.
 */
package com.torberio.scoop.presentation.library.catalog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectorWrappingFlow implements Flow {
   public final Flow upstream;

   public CollectorWrappingFlow(Flow upstream) {
      this.upstream = upstream;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation $completion) {
      Object result = this.upstream.collect(new RefreshNotLoadingFilter(collector), $completion);
      // When upstream suspends, its suspension marker is handed back to the caller; otherwise
      // collection has already finished and Unit is the result.
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }
}
