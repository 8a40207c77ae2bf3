/*
 * Serves two roles chosen by mode. With mode 0 the value is a product slug that opens the detail
 * screen. With any other mode it is a paging load state that drives the loading view and the error
 * sheet. A value of the wrong type for the mode throws ClassCastException.
 */
package app.wishlist.ui

import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.epub.showGeneralErrorBottomSheet
import com.torberio.scoop.StringResources
import com.torberio.scoop.presentation.detailProduct.DetailProductActivity
import com.torberio.scoop.presentation.profile.wishlist.WishlistActivity

class WishlistLoadStateHandler(
    private val activity: WishlistActivity,
    private val mode: Int
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (mode) {
            // Opens the product detail page for the clicked slug
            0 -> {
                val slug = value as String
                DetailProductActivity.start(activity, slug)
            }
            else -> {
                val loadState = value as CombinedLoadStates

                // A refresh or append in progress shows the loading view; a prepend in progress
                // does not.
                if (loadState.refresh is LoadState.Loading ||
                    loadState.append is LoadState.Loading
                ) {
                    activity.binding.viewLoading.root.isVisible = true
                } else {
                    activity.binding.viewLoading.root.isVisible = false

                    // When several parts have failed, append wins over prepend, and prepend wins
                    // over refresh, so each call shows at most one error sheet.
                    val error = when {
                        loadState.append is LoadState.Error -> loadState.append as LoadState.Error
                        loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
                        loadState.refresh is LoadState.Error -> loadState.refresh as LoadState.Error
                        else -> null
                    }
                    // An error with a null message shows as the text "null".
                    error?.let {
                        activity.showGeneralErrorBottomSheet(
                            activity.getString(StringResources.error_general),
                            it.error.message.toString(),
                            activity.layoutInflater
                        )
                    }
                }
            }
        }
    }
}
