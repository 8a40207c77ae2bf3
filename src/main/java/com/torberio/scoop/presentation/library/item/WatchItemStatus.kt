/*
 * Runs the reading-data sync flow with its upstream on the IO dispatcher and posts every string it
 * emits to stringValue.
 */
package com.torberio.scoop.presentation.library.item

import app.sync.SyncReadingDataFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn

internal suspend fun CollectionItemViewModel.watchItemStatus() {
    SyncReadingDataFlow(syncAllDataUseCase)()
        .flowOn(Dispatchers.IO)
        .collectLatest {
            postStringValue(it)
        }
}
