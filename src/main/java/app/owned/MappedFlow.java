/*
 * Wraps an upstream flow so that every collection passes its emissions through a
 * CommaIdListCollector on their way to the downstream collector.
 */
package app.owned;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements kotlinx.coroutines.flow.Flow {
    public final Flow upstream;

    public MappedFlow(Flow flow) {
        this.upstream = flow;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object result = this.upstream.collect(new CommaIdListCollector(flowCollector), continuation);
        // A suspended collection returns the marker as is, and a completed one returns the unit
        // value.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
