/*
 * Renders each package list state on the activity. The empty state runs the shimmer placeholder
 * and hides the tabs and header. Success passes the list through addCorporatePackage and then
 * handleData. An error stops the shimmer and shows the empty-state group, filled with the error's
 * title and description.
 */
package com.torberio.scoop.presentation.premiums

import com.torberio.scoop.presentation.uikit.extension.getErrorMessage
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.setVisible
import kotlinx.coroutines.flow.FlowCollector
import app.premium.state.EmptyPackageState
import app.premium.state.PremiumPackageListState

class PremiumPackageStateCollector(
	private val activity : PremiumPackageActivity
) : FlowCollector<PremiumPackageListState> {
	override suspend fun emit(value: PremiumPackageListState) {
		when (val result = value) {
			is EmptyPackageState -> {
				val binding = activity.binding
				binding.shimmerView.startShimmer()
				
				binding.tabLayout.setGone()
				binding.containerHeader.setGone()
			}
			is PremiumPackageListState.SuccessState -> {
				// A new mutable list is handed on, so addCorporatePackage can change it without
				// touching result.data.
				val premiumPackages = result.data.toMutableList()
				val filteredNewList = activity.addCorporatePackage(premiumPackages)
				activity.handleData(filteredNewList)
			}
			is PremiumPackageListState.ErrorState -> {
				val binding = activity.binding
				binding.shimmerView.stopShimmer()
				binding.groupEmptyState.setVisible()
				result.error.getErrorMessage { (title, description) ->
					binding.tvEmptyContent.text = title
					binding.tvEmptyContentDesc.text = description
				}
			}
		}
	}
}
