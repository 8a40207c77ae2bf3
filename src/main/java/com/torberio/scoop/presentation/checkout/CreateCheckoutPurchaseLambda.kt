package com.torberio.scoop.presentation.checkout

import app.analytics2.FirebaseInsiderLogger
import app.checkout.CheckoutRepositoryImpl
import com.torberio.scoop.data.local.entity.transaction.CheckoutEntity
import status.CheckoutStatus

internal suspend fun CreateCheckoutPurchaseLambda(viewModel: NewCheckoutViewModel) {
    // Without a checkout response, nothing is stored or logged.
    val entity = viewModel.checkoutResponse ?: return
    (viewModel.paymentService as CheckoutRepositoryImpl).checkoutDao.upsertCheckout(
        CheckoutEntity(
            orderId = entity.orderId,
            userId = viewModel.getUserId(),
            paymentId = entity.paymentId,
            clientContext = entity.developerPayload,
            productId = entity.productSku,
            userCheckoutId = entity.orderNumber,
            status = CheckoutStatus.Created,
            title = entity.offerName,
            price = entity.finalPrice,
        ),
    )
    (viewModel.logger as FirebaseInsiderLogger).crashlytics.log("createCheckoutPurchase")
}
