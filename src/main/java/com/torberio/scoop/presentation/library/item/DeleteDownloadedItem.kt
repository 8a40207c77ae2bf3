package com.torberio.scoop.presentation.library.item

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Launch block that removes a downloaded item's files and its local record, then runs onSuccess.
 */
class DeleteDownloadedItem(
    private val context: Context,
    private val itemId: Int,
    private val viewModel: CollectionItemViewModel,
    private val onSuccess: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.deleteItemFiles(context, itemId, onSuccess)
    }
}
