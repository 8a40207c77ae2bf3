/*
 * Works as a single callback for DetailProductActivity: it takes one untyped argument and chooses
 * its behaviour from the action code fixed at construction. Each code casts p1 to the type that
 * branch expects, so a caller that passes the wrong type gets a ClassCastException. The branches
 * open screens, dialogs and the image viewer, share the item, clear downloads, record the selected
 * offer, confirm deletion, and report errors through logs, toasts, bottom sheets and snackbars.
 * Most branches read shared state from the activity's view model and session manager.
 */
package com.torberio.scoop.presentation.detailProduct

import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.airbnb.lottie.LottieAnimationView
import com.torberio.scoop.R
import com.torberio.scoop.data.retrofit.exception.NoInternetException
import com.torberio.scoop.databinding.LayoutDetailImageSliderBinding
import com.torberio.scoop.domain.model.detail.DetailProductUiModel
import com.torberio.scoop.presentation.login.LoginActivity
import com.torberio.scoop.presentation.share.ItemShareBottomSheet
import com.torberio.scoop.presentation.uikit.bottomsheet.InformationTablePdfEpubDialog
import com.torberio.scoop.presentation.uikit.extension.hideDialog
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.showToastErrorMessage
import com.torberio.scoop.presentation.uikit.extension.showInformationDialog
import com.bumptech.glide.Glide
import com.stfalcon.imageviewer.StfalconImageViewer
import app.logging.LogLevel as LogType
import snackbar.CustomSnackBar
import app.analytics3.AnalyticsFacade
import uikit.R as UiKitR
import app.epub.showGeneralErrorBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DetailProductCallback(
    private val activity: DetailProductActivity,
    private val action: Int
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?) {
        // One instance handles exactly one code. Codes 0 to 12 have their own branches, and any
        // other value falls through to the zip-key error branch.
        when(action) {
            0 -> {
                // For code 0, p1 is the target URL, and a new detail screen is opened for it.
                val url: String = p1 as String
                DetailProductActivity.navigate(activity, url)
            }
            1 -> {
                val view: View = p1 as View
                // The same tag is passed to hideDialog and to show, so it must stay identical in
                // both places.
                InformationTablePdfEpubDialog().show(activity.hideDialog("tablePdfEpubDialog"), "tablePdfEpubDialog")
            }
            2 -> {
                val position: Int = p1 as Int
                val imageBinding = LayoutDetailImageSliderBinding.inflate(activity.layoutInflater)
                // The viewer gets the preview URLs of the loaded detail, or null when no detail
                // has loaded yet. It opens at the index passed in p1; for example, 2 opens on the
                // third preview.
                val itemList: List<String>? = activity.viewModel.detail.value?.previews
                StfalconImageViewer.Builder<String>(activity, itemList) { imageView, image ->
                    Glide.with(imageView).load(image).into(imageView)
                }
                    .withImagesMargin(activity, R.dimen.dimen_24dp)
                    .withStartPosition(position)
                    .withHiddenStatusBar(false)
                    .withOverlayView(imageBinding.root)
                    .withContainerPadding(activity, R.dimen.dimen_64dp)
                    .withBackgroundColor(ContextCompat.getColor(activity, R.color.black))
                    .show()
            }
            3 -> {
                val throwable: Throwable = p1 as Throwable
                activity.logException("generate epub key", throwable)
                // The loading animation is hidden here because the epub key generation has failed.
                val loadingView: LottieAnimationView = activity.binding.loadingView
                loadingView.setGone()
                activity.logger.firebaseLogEvent(
                    LogType.ERROR,
                    "file error $throwable ${activity.sessionManager.getUserId()}",
                    throwable
                )
            }
            4 -> {
                val view: View = p1 as View
                val detail = activity.viewModel.detail.value
                // Nothing is shown unless detail data is loaded.
                if (detail != null) {
                    val name = detail.name
                    val author = detail.author.name
                    val productImages = detail.imageHighRes
                    val productUrl = detail.productUrl

                    val pairs = arrayOf<Pair<String, Any?>>(
                        "name" to name,
                        "author" to author,
                        "image" to productImages,
                        "productUrl" to productUrl
                    )

                    val itemShareBottomSheet = ItemShareBottomSheet().apply {
                        // The spread operator passes the four name/value pairs to bundleOf as
                        // varargs. These keys are what the share sheet receives as arguments.
                        arguments = bundleOf(*pairs)
                    }
                    itemShareBottomSheet.show(
                        activity.supportFragmentManager,
                        itemShareBottomSheet.tag
                    )
                }
            }
            5 -> {
                val view: View = p1 as View
                // Downloads are cleared only for a logged-in user. The work is launched in
                // viewModelScope, so it is cancelled when the view model is cleared.
                if(activity.sessionManager.isLoggedIn()) {
                    val viewModel = activity.viewModel
                    // The coroutine body is a compiled suspend block, run as-is on the IO dispatcher
                    viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = ClearDownloadsCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit
                    )
                } else {
                    // A guest is sent to login instead, and nothing is cleared.
                    LoginActivity.navigate(activity)
                }
            }
            6 -> {
                val item: DetailProductUiModel.OfferPackageUiModel = p1 as DetailProductUiModel.OfferPackageUiModel
                // Setting .value directly requires that this branch is invoked on the main thread.
                activity.viewModel.selectedOffer.value = item
                val selectedItem = bundleOf("offer_id" to item.offerId, "offer_name" to item.offerName)
                // The chosen offer's id and name are logged as a select_content analytics event.
                AnalyticsFacade.logAnalytics("select_content", selectedItem)
            }
            7 -> {
                val view: View = p1 as View
                // The left button deletes and the right button cancels. The delete button runs
                // DeleteItemAction with code 2.
                activity.showInformationDialog(
                    title = activity.getString(UiKitR.string.delete_item_title),
                    description = activity.getString(UiKitR.string.delete_item_desc),
                    rightButtonText = activity.getString(UiKitR.string.cancel),
                    leftButtonText =  activity.getString(UiKitR.string.delete),
                    leftButtonClicked = DeleteItemAction(activity, 2)
                )
            }
            8 -> {
                val message: String = p1 as String
                // For code 8, p1 is the error detail text, shown under a fixed title.
                activity.showGeneralErrorBottomSheet(
                    activity.getString(R.string.error_get_data),
                    message,
                    activity.layoutInflater)
            }
            9 -> {
                val noInternetException: Boolean = p1 as Boolean
                // The toast always uses a fresh NoInternetException, whatever value p1 holds.
                activity.showToastErrorMessage(NoInternetException())
            }
            10 -> {
                // For code 10, p1 is a string resource id, resolved here to the snackbar title.
                val errorMsg: Int = p1 as Int
                val title = activity.getString(errorMsg)
                CustomSnackBar.with(activity)
                    .setAutoHide(true)
                    .setTitle(title)
                    .setTitleColor(R.color.new_neutral_700)
                    .setTypeface(Typeface.createFromAsset(activity.assets, "font/urbanist_medium.ttf"))
                    .setBackgroundColor(R.color.gray_background)
                    .show()
            }
            11 -> {
                val success: Boolean = p1 as Boolean
                // For code 11, p1 is a success flag handed to the activity's result handler.
                activity.onResult(success)
            }
            12 -> {
                val throwable: Throwable = p1 as Throwable
                val loadingView: LottieAnimationView = activity.binding.loadingView
                loadingView.setGone()
                // This mirrors code 3, but for the pdf key, and it also logs the user id with the
                // error.
                activity.logger.firebaseLogEvent(
                    LogType.ERROR,
                    "file error $throwable ${activity.sessionManager.getUserId()}",
                    throwable
                )
                activity.logException("generate pdf key", throwable)
            }
            else -> {
                // Any code outside 0 to 12 reaches this branch, so p1 must be a Throwable.
                val throwable: Throwable = p1 as Throwable
                activity.logger.firebaseLogEvent(LogType.ERROR, "can't generate zip key $throwable")
                activity.logException("generate zip key", throwable)
                // After the zip-key failure is logged, the view model receives the
                // DeleteItemContinuation event.
                activity.viewModel.onEvent(DeleteItemContinuation)
            }
        }
    }
}
