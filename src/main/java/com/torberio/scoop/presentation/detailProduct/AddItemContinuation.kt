package com.torberio.scoop.presentation.detailProduct

import com.torberio.scoop.domain.entity.ItemLibrary
import kotlinx.coroutines.flow.FlowCollector

/** Takes the item's library record: a stored, non-preview item counts as purchased and downloaded. */
class AddItemContinuation(private val viewModel: DetailProductViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val item = value as ItemLibrary?
        val stored = item != null && !item.isPreviewFile
        if (stored) viewModel.isPurchased = true
        viewModel.contentState.postValue(stored)
    }
}
