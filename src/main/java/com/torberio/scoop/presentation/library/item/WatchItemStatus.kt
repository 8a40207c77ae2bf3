package com.torberio.scoop.presentation.library.item

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn

private suspend fun CollectionItemViewModel.watchItemStatus() {
    readingSyncUseCase.getSyncStatus()
        .flowOn(Dispatchers.IO)
        .collectLatest {
            postStringValue(it)
        }
}
