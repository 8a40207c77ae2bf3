/*
 * Shows or hides the fragment's loading view from a one-shot event, so each Boolean is applied
 * only once.
 */
package com.torberio.scoop.presentation.library.catalog

import com.torberio.scoop.presentation.uikit.extension.Event
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone

class LoadingVisibilityHandler(private val fragment: CatalogItemLibraryFragment) :
    (Event<Boolean?>) -> Unit {
    override fun invoke(p1: Event<Boolean?>) {
        // An event that was already handled, or that carries null, returns without touching the
        // view.
        val isLoading = p1.contentIfNotHandled ?: return
        fragment.binding.loadingView.setVisibleOrGone(isLoading)
    }
}
