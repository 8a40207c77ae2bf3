/*
 * Streams searchQuery states into PremiumPackageStateCollector. Collecting a StateFlow never
 * completes, so observe suspends until it is cancelled.
 */
package com.torberio.scoop.presentation.premiums

import kotlinx.coroutines.flow.asStateFlow

class PremiumPackageStateLauncher(
	private val	activity : PremiumPackageActivity
){
	
	suspend fun observe() {
		activity.viewModel.searchQuery.asStateFlow()
			.collect(PremiumPackageStateCollector(activity))
	}
}
