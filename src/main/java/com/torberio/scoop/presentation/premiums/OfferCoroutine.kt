package com.torberio.scoop.presentation.premiums

import params.CatalogPackageParam
import kotlinx.coroutines.flow.FlowCollector

/** Hands each package search on to the pager, for the package that the screen shows. */
class OfferCoroutine(
    private val downstream: FlowCollector<CatalogPackageParam>,
    private val model: PremiumPackageViewModel,
) : FlowCollector<CatalogPackageParam> {
    override suspend fun emit(value: CatalogPackageParam) {
        downstream.emit(value)
    }
}
