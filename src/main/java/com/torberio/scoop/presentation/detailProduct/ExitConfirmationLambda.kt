/*
 * Handles leaving the product detail screen. While a download runs, it asks the user to confirm
 * first. Otherwise it logs abandonment and finishes.
 */
package com.torberio.scoop.presentation.detailProduct

import app.epub.showAlertDialog
import com.torberio.scoop.R

suspend fun exitConfirmationLambda(activity: DetailProductActivity) {
    val isDownloading = activity.viewModel.isDownloading.value
    if (isDownloading) {
        val title = activity.getString(R.string.text_alert_cancel_download_title)
        val message = activity.getString(R.string.text_alert_cancel_download_description)
        val continueText = activity.getString(R.string.text_continue)
        val cancelText = activity.getString(R.string.text_cancel)
        // The continue button does nothing, so the download and screen stay. The trailing lambda
        // is the dialog's other action and deletes the product before finishing.
        activity.showAlertDialog(
            title,
            message,
            continueText,
            cancelText,
            positiveAction = { }
        ) { activity.deleteCurrentProductAndFinish() }
    } else {
        // If no download is in progress, no dialog is shown; abandonment is logged, then the screen
        // finishes.
        activity.sendAnalyticsAbandoned()
        activity.finish()
    }
}
