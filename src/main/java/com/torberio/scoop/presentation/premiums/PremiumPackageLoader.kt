/*
 * Runs the view model's package lookup on the IO dispatcher and collects the results with
 * ReaderFlowCollector. Any exception the lookup throws is turned into an ErrorState on searchQuery
 * instead of failing load.
 */
package com.torberio.scoop.presentation.premiums

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.premium.state.PremiumPackageListState
import app.reader.handlers.ReaderFlowCollector

class PremiumPackageLoader(
	private val viewModel : PremiumPackageViewModel
) {
	suspend fun load() {
		flow(PremiumPackageStateLambda(viewModel.getAllPremiumPackages))
			.flowOn(Dispatchers.IO)
			.catch { er ->
				viewModel.searchQuery.value = PremiumPackageListState.ErrorState(er)
			}.collect(
				ReaderFlowCollector(viewModel, 10)
			)
	}
}
