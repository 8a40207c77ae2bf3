/*
 * Wraps PremiumPackageUseCase as a suspend function that a flow builder can run, forwarding every
 * state of one load into the given collector.
 */
package com.torberio.scoop.presentation.premiums

import app.premium.PremiumPackageUseCase
import app.premium.state.PremiumPackageListState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Emits the states of one premium package load. */
class PremiumPackageStateLambda(private val useCase: PremiumPackageUseCase) :
    suspend (FlowCollector<PremiumPackageListState>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PremiumPackageListState>) {
        // A fresh flow is requested on each call. emitAll suspends until that flow completes.
        collector.emitAll(useCase())
    }
}
