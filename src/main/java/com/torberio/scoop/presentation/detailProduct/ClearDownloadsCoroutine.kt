package com.torberio.scoop.presentation.detailProduct

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Removes the item's downloaded preview or file from this device, as the delete icon asks. */
class ClearDownloadsCoroutine(
    private val viewModel: DetailProductViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DeleteFilesCoroutine(viewModel, viewModel.appContext).invoke()
    }
}
