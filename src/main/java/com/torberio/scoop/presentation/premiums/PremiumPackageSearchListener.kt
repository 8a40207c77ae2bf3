package com.torberio.scoop.presentation.premiums

import androidx.lifecycle.lifecycleScope
import com.torberio.scoop.presentation.databinding.ActivityPremiumPackageBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import y.C0_2

class PremiumPackageSearchListener(
	private val activity : PremiumPackageActivity,
	private val binding : ActivityPremiumPackageBinding,
	private val searchJob: Ref.ObjectRef<Job?>
) : C0_2 {
	override fun f(newText: String?): Boolean {
		// Restart the debounce: only the latest text is applied after the delay
		searchJob.element?.cancel()
		searchJob.element = activity.lifecycleScope.launch {
			binding.appbar.e(false, true, true)
			// This is a 500 ms debounce, and new text within that window cancels this job before
			// the query is set.
			delay(500)
			val model = activity.searchViewModel
			// Null text becomes an empty query.
			model.queryState.value = newText.orEmpty()
			model.isQueryUpdated = true
		}
		return true
	}
	
	/**
	 * The text is applied at once, without the debounce delay.
	 */
	override fun j(newText: String?): Boolean {
		val model = activity.searchViewModel
		model.queryState.value = newText.orEmpty()
		model.isQueryUpdated = true
		binding.searchCollection.clearFocus()
		binding.appbar.e(false, true, true)
		return true
	}
}
