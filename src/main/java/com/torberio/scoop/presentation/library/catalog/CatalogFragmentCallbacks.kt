/*
 * Runs one fixed action against a catalog fragment, chosen by the action code passed in at
 * construction, so each instance can be handed around as a plain no-argument lambda. Codes 0 and 4
 * refresh or retry the paging adapter, and code 1 resets the delete-done event. Code 2 returns the
 * section type and code 3 returns a grid column count; the rest return Unit. Any code outside 0 to
 * 4 refreshes the adapter and shows a toast, which CatalogItemActions relies on by passing 5 after
 * a download is deleted.
 */
package com.torberio.scoop.presentation.library.catalog

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.torberio.scoop.domain.model.collection.uimodel.type.CatalogSectionType
import com.torberio.scoop.presentation.uikit.extension.Event
import com.torberio.scoop.presentation.uikit.extension.calculateNumberOfGridColumn
import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import app.reader.handlers.ParcelExtras

class CatalogFragmentCallbacks(
    private val fragment: CatalogItemLibraryFragment,
    private val action: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (action) {
            0 -> {
                fragment.adapter?.refresh()
                return Unit
            }

            1 -> {
                fragment.viewModel.deleteDoneEvent.setValue(Event(false))
                return Unit
            }

            // Reads the section type from the fragment arguments
            2 -> {
                val args: Bundle? = fragment.arguments
                return if (args != null) {
                    // API 33 and up go through the ParcelExtras helper, while older versions use
                    // the untyped getParcelable and then a safe cast, so a value of another type
                    // under "sectionType" gives null there.
                    if (Build.VERSION.SDK_INT >= 33) {
                        ParcelExtras.getSectionType(args) as CatalogSectionType?
                    } else {
                        args.getParcelable<Parcelable>("sectionType") as? CatalogSectionType
                    }
                } else null
            }

            3 -> {
                // requireContext throws if the fragment is not attached, so this code must only
                // run while it is.
                val context = fragment.requireContext()
                return context.calculateNumberOfGridColumn()
            }

            4 -> {
                fragment.adapter?.retry()
                return Unit
            }

            else -> {
                fragment.adapter?.refresh()
                fragment.showCustomToast("Unduhan berhasil dihapus.")
                return Unit
            }
        }
    }
}
