/*
 * Flow that collects its upstream through a NotLoadingFilterCollector wrapped around the
 * downstream collector. Every emission therefore passes through that wrapper before reaching the
 * caller.
 */
package com.torberio.scoop.presentation.store.showAllOffer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class CollectorWrapperFlow implements Flow {
    public final Flow upstream;

    public CollectorWrapperFlow(Flow flow) {
        this.upstream = flow;
    }

    // Collects the upstream flow through a wrapping collector.
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object objCollect = this.upstream.collect(new NotLoadingFilterCollector(flowCollector), continuation);
        // If the upstream suspended, the COROUTINE_SUSPENDED marker is passed back so the caller's
        // coroutine suspends too. Otherwise collection finished without suspending and Unit is
        // returned.
        return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
    }
}
