/*
 * Acts on a tap according to the index fixed at construction, and the argument's type depends on
 * that index: with 0 it must be a String, sent to the detail activity in another module under
 * key_intent_detail_slug; otherwise it must be a View, and the search view model gets a true Event
 * before searchActive is set.
 */
package com.torberio.scoop.presentation.premiums

import android.view.View
import androidx.core.os.bundleOf
import com.torberio.scoop.presentation.uikit.extension.Event
import com.torberio.scoop.presentation.uikit.extension.startActivityAnotherModule

// index 0 opens the product detail for a slug, any other index activates the package search
class PackageClickHandler(
    private val fragment: ItemPremiumPackageFragment,
    private val index: Int
) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (index) {
            0 -> {
                fragment.startActivityAnotherModule(
                    "com.torberio.scoop.presentation.detailProduct.DetailProductActivity",
                    bundleOf("key_intent_detail_slug" to p0 as String)
                )
            }

            else -> {
                val view = p0 as View
                val viewModel = fragment.searchViewModel
                viewModel.eventLiveData.value = Event(true)
                viewModel.searchActive = true
            }
        }
    }
}
