package com.torberio.scoop.data.utils.workManager

import androidx.work.ListenableWorker.Result
import result.ApiResult
import app.billing.helpers.acknowledgePurchase
import app.billing.helpers.consumePurchase
import app.billing.helpers.queryOneTimeProductPurchases
import app.checkout.CheckoutRepositoryImpl
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

// Process any interrupted purchase
suspend fun FlowCollector<Result>.syncPurchases(worker: SyncAnyPurchaseWorker) {
    val billingClient = worker.use(worker.billingClient)
    val result = billingClient.queryOneTimeProductPurchases()
    (result.purchasesList + worker.pendingPurchases).forEach { purchase ->
        if (purchase.accountIdentifiers?.obfuscatedProfileId == worker.userId.toString()) {
            (worker.paymentService as CheckoutRepositoryImpl).processPurchase(
                purchase, worker.userId
            )
            Timber.d("Handle Purchase For %s", purchase.toString())
            Timber.d("with getPurchaseState(): %s", purchase.getPurchaseState())
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                // Already acknowledged purchases skip this step, and the repository hears of an
                // acknowledgement only when the billing response is OK.
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseResult =
                        worker.use(worker.billingClient).acknowledgePurchase(purchase.purchaseToken)
                    if (acknowledgePurchaseResult.responseCode == BillingClient.BillingResponseCode.OK)
                        (worker.paymentService as CheckoutRepositoryImpl).acknowledgePurchase(worker.userId, purchase.purchaseToken)
                    Timber.d("aknowledgePurchase: purchaseToken %s\n   billingResult: %s", purchase.purchaseToken, acknowledgePurchaseResult.toString())
                }

                val onConsumeResult = worker.use(worker.billingClient).consumePurchase(purchase.purchaseToken)
                if (onConsumeResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK)
                    (worker.paymentService as CheckoutRepositoryImpl).consumePurchase(worker.userId, onConsumeResult.purchaseToken!!)
                Timber.d("consumePurchase: purchaseToken %s\n   billingResult: %s", purchase.purchaseToken, onConsumeResult.toString())

                when (
                    (worker.paymentService as CheckoutRepositoryImpl).validatePayment(
                        null,
                        orderId = purchase.accountIdentifiers!!.obfuscatedAccountId!!.toLong(),
                        purchaseToken = purchase.purchaseToken,
                        type = worker.userId,
                    )
                ) {
                    is ApiResult.Success -> {
                        emit(Result.success())
                    }

                    else -> {
                        emit(Result.failure())
                    }
                }
            } else {
                // Purchases in any state other than PURCHASED emit failure without being
                // acknowledged, consumed or validated.
                emit(Result.failure())
            }
        }
    }
}
