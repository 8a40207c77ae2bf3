/*
 * Collects an item's ebook metadata flow on the IO dispatcher and feeds each emission to a
 * listener built from both callbacks.
 */
package com.torberio.scoop.presentation.library.item

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun CollectionItemViewModel.observeItemProgress(itemId: Int, onProgress: (Int) -> Unit, onComplete: (DownloadResult) -> Unit) {
   metaUseCase.getEbookMetadata(itemId)
       .flowOn(Dispatchers.IO)
       .collect(AllContentListener(onProgress, onComplete))

}
