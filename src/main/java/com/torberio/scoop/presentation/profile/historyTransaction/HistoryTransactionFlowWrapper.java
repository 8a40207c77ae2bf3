/*
 * Flow that wraps another flow and, on collect, routes each upstream value through a
 * NotLoadingFilterCollector built around the downstream collector.
 */
package com.torberio.scoop.presentation.profile.historyTransaction;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import com.torberio.scoop.presentation.profile.requestcontent.NotLoadingFilterCollector;

import kotlin.Unit;

public final class HistoryTransactionFlowWrapper implements Flow {
    public final Flow flow;

    public HistoryTransactionFlowWrapper(Flow flow) {
        this.flow = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.flow.collect(new NotLoadingFilterCollector(flowCollector), continuation);
        // A suspended upstream collect returns COROUTINE_SUSPENDED, so the caller suspends too.
        // Any finished result is replaced by Unit.INSTANCE.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
