/*
 * Turns the result of a content deletion into feedback for the user. A success refreshes the
 * paging adapter and shows a long success toast, and any other non-null result shows a long
 * failure toast.
 */
package com.torberio.scoop.presentation.library.catalog

import android.widget.Toast
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import res.R

class DeleteContentResultHandler(private val fragment: CatalogItemLibraryFragment) :
    (DomainResource<*>?) -> Unit {
    override fun invoke(p1: DomainResource<*>?) {
        if (p1 == null) return
        // With a null adapter the refresh is skipped, but the success toast still appears.
        if (p1 is DomainResource.Success<*>) {
            fragment.adapter?.refresh()
            fragment.showCustomToast(
                message = fragment.getString(R.string.delete_content_success),
                duration = Toast.LENGTH_LONG,
            )
        } else {
            fragment.showCustomToast(
                message = fragment.getString(R.string.delete_content_failed),
                duration = Toast.LENGTH_LONG,
            )
        }
    }
}
