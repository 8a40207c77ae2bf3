/*
 * Debounces input in the premium package search box. Typing waits 500 ms before writing the query
 * to the search view model, while submitting writes it at once, clears focus and collapses the app
 * bar.
 */
package com.torberio.scoop.presentation.premiums

import androidx.lifecycle.lifecycleScope
import com.torberio.scoop.presentation.databinding.ActivityPremiumPackageBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.appcompat.widget.SearchView

class PremiumPackageSearchListener(
	private val activity : PremiumPackageActivity,
	private val binding : ActivityPremiumPackageBinding,
	private val searchJob: Ref.ObjectRef<Job?>
) : SearchView.OnQueryTextListener {
	override fun onQueryTextChange(newText: String?): Boolean {
		// Restart the debounce: only the latest text is applied after the delay
		searchJob.element?.cancel()
		// The job is kept in the shared ref so the next keystroke can cancel it. A job cancelled
		// during delay never writes its query.
		searchJob.element = activity.lifecycleScope.launch {
			binding.appbar.setExpanded(false, true)
			delay(500)
			val model = activity.searchViewModel
			// A null text becomes an empty query rather than leaving the previous query in place.
			model.queryState.value = newText.orEmpty()
			model.searchActive = true
		}
		// Returning true marks the change as handled here.
		return true
	}
	
	override fun onQueryTextSubmit(newText: String?): Boolean {
		val model = activity.searchViewModel
		model.queryState.value = newText.orEmpty()
		model.searchActive = true
		binding.searchCollection.clearFocus()
		binding.appbar.setExpanded(false, true)
		return true
	}
}
