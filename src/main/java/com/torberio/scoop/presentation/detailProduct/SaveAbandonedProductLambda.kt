/*
 * Stores the current product's name, image and URL as abandoned-product user attributes.
 */
package com.torberio.scoop.presentation.detailProduct

import app.analytics2.FirebaseInsiderLogger

suspend fun saveAbandonedProductLambda(activity: DetailProductActivity) {
    // With no product loaded, nothing is stored. The logger must be a FirebaseInsiderLogger, or
    // the casts below throw.
    val product = activity.viewModel.product.value ?: return
    (activity.appLogger as FirebaseInsiderLogger).setUserAttribute(product.name, "last_abandoned_product_name")
    (activity.appLogger as FirebaseInsiderLogger).setUserAttribute(product.imageNormal, "last_abandoned_product_img")
    (activity.appLogger as FirebaseInsiderLogger).setUserAttribute(product.productUrl, "last_abandoned_product_url")
}
