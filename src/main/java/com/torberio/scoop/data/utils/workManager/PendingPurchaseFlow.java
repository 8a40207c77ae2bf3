/*
 * Wraps a source flow so that collecting it routes each upstream emission through a
 * PurchaseCollector built from the downstream collector and the stored worker. Collection starts
 * only when collect is called, and it reuses the caller's continuation.
 */
package com.torberio.scoop.data.utils.workManager;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class PendingPurchaseFlow implements Flow {
    public final Flow source;
    public final PendingPurchaseWorker worker;

    public PendingPurchaseFlow(Flow source, PendingPurchaseWorker worker) {
        this.source = source;
        this.worker = worker;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation $completion) {
        Object collect = source.collect(new PurchaseCollector(collector, worker), $completion);
        // A suspended upstream collection hands its marker back to the caller.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        // When the upstream collection finished without suspending, collect completes with Unit,
        // which is the result a Flow collect returns.
        return Unit.INSTANCE;
    }
}
