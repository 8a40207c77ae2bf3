/*
 * Loads the checkout purchase for one order and page through the view model's payment service;
 * loading is cleared either way, and a one-shot Event(true) is posted only on ApiResult.Success.
 */
package com.torberio.scoop.presentation.profile.historyTransaction

import result.ApiResult
import com.torberio.scoop.presentation.uikit.extension.Event

@Suppress("PropertyName")
class FetchTransactionCoroutine(
    private val viewModel: HistoryTransactionViewModel,
    private val orderId: Long,
    private val pageIndex: Int
) {
    suspend operator fun invoke() {
        val response = viewModel.paymentService.loadCheckoutPurchase(orderId, pageIndex)
        if (response is ApiResult.Success<*>) {
            viewModel.loading.postValue(false)
            viewModel.event.postValue(Event(true))
        } else {
            viewModel.loading.postValue(false)
        }
    }
}
