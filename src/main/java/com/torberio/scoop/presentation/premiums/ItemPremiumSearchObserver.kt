/*
 * Forwards each non-null query from the fragment's search view model to updateQuery, and
 * collectLatest cancels an unfinished update whenever a newer query arrives.
 */
package com.torberio.scoop.presentation.premiums

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

class ItemPremiumSearchObserver(
	private val fragment : ItemPremiumPackageFragment
){
	
	suspend fun observe() {
		val flow = fragment.searchItemViewModel.queryState.filterNotNull()
		
		flow.collectLatest { updateQuery(fragment, it) }
	}
}
