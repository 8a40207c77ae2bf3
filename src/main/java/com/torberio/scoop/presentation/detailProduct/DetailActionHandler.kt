/*
 * Runs one fixed action of the product detail screen, chosen by an integer branch and reported
 * through a single invoke result. The actions are: inflating the screen binding, building the
 * product's zip download path, starting item loading, running the buy flow, and cleaning up after
 * a failed, abandoned or cancelled download. Each action reads its state from the activity's view
 * model and binding at call time, not at construction. The buy flow can build a second handler
 * with branch 4 as a dialog callback. invoke returns the binding, the path, or Unit.
 */
package com.torberio.scoop.presentation.detailProduct

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.epub.FileUtils
import app.resource.StringResources
import com.torberio.scoop.databinding.ActivityDetailProductBinding
import com.torberio.scoop.presentation.detailProduct.dialog.NewspaperConfirmationDialog
import com.torberio.scoop.presentation.uikit.extension.setDisable
import com.torberio.scoop.presentation.uikit.extension.setVisible
import com.liulishuo.filedownloader.FileDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * branch is fixed per instance; any value outside 0 to 7 falls to the cancel-download branch.
 */
class DetailActionHandler(val activity: DetailProductActivity, val branch: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (branch) {
            0 -> {
                // Inflates a new binding on every call, so two calls give two separate view trees.
                return ActivityDetailProductBinding.inflate(activity.layoutInflater)
            }
            1 -> {
                // Branches 1 and 5 return the same path, built from the current productId.
                return FileUtils.fileDownloadZipPath(activity, activity.viewModel().productId)
            }
            2 -> {
                val model = activity.viewModel()
                // The loading runs in viewModelScope, so it stops when the view model is cleared;
                // invoke returns Unit at once without waiting.
                model.viewModelScope.launch {
                    com.torberio.scoop.presentation.detailProduct.GetItemsByTypesContinuation(model, activity).load()
                }
                return Unit
            }
            3 -> {
                val value = activity.viewModel().productDetail.value
                // If no product detail is loaded yet, the buy action does nothing.
                if (value != null) {
                    // Back-dated items show a confirmation dialog with cover image, offer name
                    // (empty string when there is no offer) and publisher name before buying.
                    if (value.isBackDate) {
                        val imageNormal = value.imageNormal
                        val offer = activity.viewModel().offerPackage.value
                        val duration = offer?.offerName ?: ""
                        val name = value.author.name
                        val dialog = NewspaperConfirmationDialog()
                        dialog.arguments = bundleOf(
                            "image" to imageNormal,
                            "duration" to duration,
                            "publisher" to name
                        )
                        // Confirming runs branch 4 through a fresh handler, which starts the
                        // purchase.
                        dialog.setOnConfirmationListener { DetailActionHandler(activity, 4).invoke() }
                        dialog.show(activity.supportFragmentManager, dialog.tag)
                    } else {
                        val offer = activity.viewModel().offerPackage.value
                        // Only an offer with type id 4 takes the background offer path; no offer
                        // or any other type purchases directly.
                        if (offer != null && offer.offerTypeId == 4) {
                            // The loading view is shown and the buy button disabled before the IO
                            // work is launched.
                            val loadingView = activity.binding().loadingView
                            loadingView.setVisible()
                            val btnBuy = activity.binding().btnBuy
                            btnBuy.setDisable()
                            val model = activity.viewModel()
                            model.viewModelScope.launch(Dispatchers.IO) {
                                com.torberio.scoop.presentation.detailProduct.LoadOfferCoroutine(model)
                            }
                        } else {
                            activity.startPurchase()
                        }
                    }
                }
                return Unit
            }
            4 -> {
                activity.startPurchase()
                return Unit
            }
            5 -> {
                return FileUtils.fileDownloadZipPath(activity, activity.viewModel().productId)
            }
            6 -> {
                activity.viewModel().handleAction(DeleteItemContinuation)
                val title = activity.getString(StringResources.error_download_failed)
                val message = activity.getString(StringResources.error_processing_file)
                activity.showError(title, message, null)
                return Unit
            }
            7 -> {
                // pauseAll pauses every FileDownloader task, not only this product's, before the
                // item is deleted and the screen closes.
                FileDownloader.getImpl().pauseAll()
                activity.viewModel().handleAction(DeleteItemContinuation)
                activity.sendAnalyticsAbandoned()
                activity.finish()
                return Unit
            }
            else -> {
                FileDownloader.getImpl().pauseAll()
                // The cancelled flag is set before the delete action is dispatched.
                activity.viewModel().downloadCancelled.value = true
                activity.viewModel().handleAction(DeleteItemContinuation)
                return Unit
            }
        }
    }
}
