/*
 * Wraps an upstream flow so that every collection feeds its emissions through a
 * PreferenceValueCollector built with the stored key before they reach the downstream collector.
 */
package app.owned;

import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PreferenceKeyFlow implements kotlinx.coroutines.flow.Flow {
    public final Preferences.Key key;
    public final Flow upstream;

    public PreferenceKeyFlow(Flow flow, Preferences.Key key) {
        this.upstream = flow;
        this.key = key;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object result = this.upstream.collect(new PreferenceValueCollector(flowCollector, this.key), continuation);
        // The suspension marker is passed back unchanged so the coroutine can resume later, and a
        // finished collection returns the shared unit value.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
