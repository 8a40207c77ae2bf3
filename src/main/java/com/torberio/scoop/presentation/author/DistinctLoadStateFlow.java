/*
 * Flow that passes each downstream collector to the upstream flow wrapped in a
 * NotLoadingFilterCollector.
 */
package com.torberio.scoop.presentation.author;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import com.torberio.scoop.presentation.store.showAllOffer.NotLoadingFilterCollector;

public final class DistinctLoadStateFlow implements Flow {
	public DistinctLoadStateFlow(Flow flow) {
	this.upstream = flow;
	}

	public final Flow upstream;

	@Override
	public final Object collect(FlowCollector collector, Continuation continuation) {
	Object object = this.upstream.collect(new NotLoadingFilterCollector(collector), continuation);
			// The coroutine suspension marker is passed through when collection suspends;
			// otherwise completion is reported as Unit.
			return object == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? object : Unit.INSTANCE;
	}
}
