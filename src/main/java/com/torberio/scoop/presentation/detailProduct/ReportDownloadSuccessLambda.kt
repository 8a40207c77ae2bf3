/*
 * Sends a download report to analytics as a fire-and-forget job on the sender's own scope. This
 * function returns without waiting for the send.
 */
package com.torberio.scoop.presentation.detailProduct

import app.analytics2.downloadsCollectLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun reportDownloadSuccessLambda(viewModel: DetailProductViewModel) {
    val analyticsSender = viewModel.analyticsSender
    val productId = viewModel.productId
    analyticsSender.scope.launch(Dispatchers.IO) {
        analyticsSender.downloadsCollectLambda(productId)
    }
}
