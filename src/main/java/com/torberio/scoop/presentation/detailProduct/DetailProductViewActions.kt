/*
 * Handles retry and empty-state callbacks for two screens, chosen by an integer code. Holder and
 * host are untyped and cast per branch. Codes 0 and 1 need an ActivityDetailProductBinding and a
 * DetailProductActivity, and any other code needs a FragmentAllContentBinding and an
 * AllContentFragment. A mismatched pair fails with ClassCastException.
 */
package com.torberio.scoop.presentation.detailProduct

import androidx.lifecycle.viewModelScope
import com.torberio.scoop.databinding.ActivityDetailProductBinding
import com.torberio.scoop.presentation.databinding.FragmentAllContentBinding
import com.torberio.scoop.presentation.library.allcontent.AllContentFragment
import com.torberio.scoop.presentation.uikit.extension.setGone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DetailProductViewActions(
    private val action: Int,
    private val holder: Any,
    private val host: Any
) : Function1<Any?, Unit> {

    /**
     * Only code 1 reads p1; the other branches ignore it.
     */
    override fun invoke(p1: Any?) {
        when (action) {
            // Retry on the product detail screen: show loading and reload the configuration
            0 -> {
                (holder as ActivityDetailProductBinding).shimmerProduct.startShimmer()
                (holder as ActivityDetailProductBinding).llEmptyState.setGone()
                (holder as ActivityDetailProductBinding).nestedScrollLayout.setGone()
                (holder as ActivityDetailProductBinding).containerBottom.setGone()

                (host as DetailProductActivity).configViewModel.loadConfiguration()
            }

            1 -> {
                // p1 must be a Pair of two strings: the first is shown at once, the second goes to
                // DefaultTextSetter.
                val (emptyMessage, uidNotFoundMessage) = p1 as Pair<String, String>
                (holder as ActivityDetailProductBinding).tvEmpty.text = emptyMessage
                (host as DetailProductActivity).apply {
                    // The setter runs in the view model's scope on the main dispatcher, so it ends
                    // when the view model is cleared.
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        DefaultTextSetter(viewModel, uidNotFoundMessage).invoke()
                    }
                }
            }

            // Retry on the all-content screen
            else -> {
                (holder as FragmentAllContentBinding).llEmptyState.setGone()
                (holder as FragmentAllContentBinding).parentRecyclerView.setGone()
                (holder as FragmentAllContentBinding).shimmerLoading.startShimmer()
                (host as AllContentFragment).configViewModel.loadConfiguration()
            }
        }
    }

}
