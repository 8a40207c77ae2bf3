/*
 * Builds a CheckoutEntity from the view model's checkout response, marks it Created and passes it
 * to the DAO's upsertCheckout. It then logs a breadcrumb to Crashlytics.
 */
package com.torberio.scoop.presentation.checkout

import app.analytics2.FirebaseInsiderLogger
import app.checkout.CheckoutRepositoryImpl
import com.torberio.scoop.data.local.entity.transaction.CheckoutEntity
import checkout.CheckoutStatus

internal suspend fun CreateCheckoutPurchaseLambda(viewModel: NewCheckoutViewModel) {
    // With no checkout response there is nothing to record, so both the database write and the log
    // call are skipped.
    val entity = viewModel.checkoutResponse ?: return
    (viewModel.paymentService as CheckoutRepositoryImpl).checkoutPurchaseDao.upsertCheckout(
        CheckoutEntity(
            orderId = entity.orderId,
            userId = viewModel.getUserId(),
            paymentId = entity.paymentId,
            developerPayload = entity.developerPayload,
            productSku = entity.productSku,
            orderNumber = entity.orderNumber,
            checkoutStatus = CheckoutStatus.Created,
            offerName = entity.offerName,
            finalPrice = entity.finalPrice,
        ),
    )
    (viewModel.trackingService as FirebaseInsiderLogger).crashlytics.log("createCheckoutPurchase")
}
