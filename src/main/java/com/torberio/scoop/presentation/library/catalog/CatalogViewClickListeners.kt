/*
 * Click handlers for a catalog fragment, chosen by the action code. Code 0 flips the list-mode
 * icon around its Y axis in two 300 ms halves. Any other code opens the filter bottom sheet,
 * seeded with the current filter params, the loaded categories and the catalog type. The sheet's
 * result goes to ActionDispatcher code 2. Both paths need the fragment attached, and code 0 also
 * needs its binding to be non-null.
 */
package com.torberio.scoop.presentation.library.catalog

import android.animation.ObjectAnimator
import android.view.View
import androidx.core.os.bundleOf
import app.presentation.callbacks.ActionDispatcher
import com.torberio.scoop.domain.model.collection.uimodel.type.CatalogType
import com.torberio.scoop.presentation.library.filter.FilterLibraryBottomSheetDialog
import app.listeners.AnimationListener

class CatalogViewClickListeners(
    private val fragment: CatalogItemLibraryFragment,
    private val action: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (action) {
            // Flips the list mode icon
            0 -> {
                val density = fragment.requireContext().resources.displayMetrics.density

                fragment.binding!!.apply {
                    // The camera distance is scaled by screen density so the perspective looks the
                    // same on every screen; at density 2.0 it is 16000.
                    ivListMode.cameraDistance = density * 8000f

                    val foldOut = ObjectAnimator.ofFloat(
                        ivListMode, "rotationY", 0f, 90f
                    )
                    // This half starts edge-on from the other side, at -90, and turns back to 0.
                    // Together with foldOut it gives a full flip lasting 600 ms.
                    val foldIn = ObjectAnimator.ofFloat(
                        ivListMode, "rotationY", -90f, 0f
                    )

                    foldOut.duration = 300
                    foldIn.duration = 300

                    // foldIn is not started here. It is handed to the listener on foldOut, so that
                    // listener decides whether and when the second half runs.
                    foldOut.addListener(
                        AnimationListener(5, fragment, foldIn)
                    )

                    foldOut.start()
                }
            }

            // Opens the filter bottom sheet
            else -> {
                val filterParams = fragment.viewModel.filterType.value.filterParams
                val categories = fragment.viewModel.categoriesLiveData.value
                // If the fragment has no section type, the sheet falls back to OwnedSection.
                val catalogType = fragment.sectionType?.type ?: CatalogType.OwnedSection

                val dialog = FilterLibraryBottomSheetDialog()
                val bundle = bundleOf("params" to filterParams)
                // The categories are copied into an ArrayList because putParcelableArrayList needs
                // one, and a null list stays null.
                bundle.putParcelableArrayList("categories", categories?.let { ArrayList(it) })
                bundle.putParcelable("catalogType", catalogType)
                dialog.arguments = bundle
                dialog.setOnFilterApplied(ActionDispatcher(2, fragment, dialog)::invoke)
                dialog.show(fragment.childFragmentManager, dialog.tag)
            }
        }
    }

}
