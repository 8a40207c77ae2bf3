/*
 * Flow decorator that passes every upstream emission through a NotLoadingFilterCollector before it
 * reaches the downstream collector. Collection is cold: the upstream is collected anew on each
 * collect call.
 */
package com.torberio.scoop.presentation.profile.requestcontent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class DistinctLoadStateFlow implements Flow {
    public final Flow upstream;

    public DistinctLoadStateFlow(Flow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new NotLoadingFilterCollector(flowCollector), continuation);
        // Passes the suspension marker through unchanged so the coroutine machinery can resume
        // later; a completed collection returns Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
