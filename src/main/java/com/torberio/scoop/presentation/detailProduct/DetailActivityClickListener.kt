/*
 * Sends clicks on the detail screen to one of two actions, chosen by an integer kind fixed at
 * construction: an information dialog or the activity's back-press dispatcher.
 */
package com.torberio.scoop.presentation.detailProduct

import android.view.View
import com.torberio.scoop.presentation.uikit.extension.showInformationDialog
import resource.StringRes

// kind 0 shows the back-date information dialog, any other kind navigates back
internal class DetailActivityClickListener(
    private val activity: DetailProductActivity,
    private val kind: Int,
    ) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The message is read with getText, so any styling in the string resource is kept.
            0 -> activity.showInformationDialog(
                activity.getString(StringRes.information),
                activity.getText(StringRes.information_back_date)
            )

            else -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }

}
