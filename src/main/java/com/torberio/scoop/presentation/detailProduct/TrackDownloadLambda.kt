/*
 * Logs a completed download to the analytics logger. It sends a download_book event with the
 * product's name, date, URL, id and image, then stores the name, image URL, product URL and
 * current time as last-download user attributes. Nothing is logged when the view model has no
 * product state.
 */
package com.torberio.scoop.presentation.detailProduct

import app.analytics2.FirebaseInsiderLogger
import app.epub.CommonUtils
import java.util.Date

class TrackDownloadLambda(private val activity: DetailProductActivity) {

    suspend operator fun invoke() {
        activity.viewModel.productState.value?.let { state ->
            val itemInfo =
                hashMapOf(
                    "product_name" to state.name,
                    "download_date" to CommonUtils.getDateNow(),
                    "product_url" to state.productUrl,
                    "product_id" to state.itemId,
                    "product_image_url" to state.imageNormal
                )

            (activity.appLogger() as FirebaseInsiderLogger).logInsiderEvent(
                "download_book",
                itemInfo as HashMap<String, Any>
            )
            // setUserAttribute takes the value first and the attribute key second.
            val title = state.name
            (activity.appLogger() as FirebaseInsiderLogger).setUserAttribute(
                title,
                "last_download_product_name"
            )

            val imgUrl = state.imageNormal
            (activity.appLogger() as FirebaseInsiderLogger).setUserAttribute(
                imgUrl,
                "last_download_product_image"
            )

            val bookUrl = state.productUrl
            (activity.appLogger() as FirebaseInsiderLogger).setUserAttribute(
                bookUrl,
                "last_download_product_url"
            )

            // Unlike the download_date string in the event, this attribute is a Date taken at call
            // time.
            val dateTime = Date()
            (activity.appLogger() as FirebaseInsiderLogger).setUserAttribute(
                dateTime,
                "last_download_date"
            )
        }
    }
}
