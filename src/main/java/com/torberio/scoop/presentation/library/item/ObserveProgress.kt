/*
 * Posts each reading-sync value for an item as a boolean event; a null id returns at once without
 * collecting.
 */
package com.torberio.scoop.presentation.library.item

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn

internal suspend fun CollectionItemViewModel.observeProgress(itemId: Int?) {
    itemId?.let {
        syncItemReadingUseCase(itemId)
            .flowOn(Dispatchers.IO)
            .collectLatest { value ->
                postBooleanEvent(value)
            }
    }
}
