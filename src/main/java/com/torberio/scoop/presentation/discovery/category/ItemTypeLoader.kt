package com.torberio.scoop.presentation.discovery.category

import app.reader.handlers.ReaderFlowCollector as ViewModelFlowCollector
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.presentation.uikit.extension.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.category.PagedCollectionFlow

suspend fun CoroutineScope.loadItemType(viewModel: CategoryTopicViewModel, type: ItemType, topicId: Int) {
    // Unlike the other loaders, nothing in this function sets the loading event back to false.
    viewModel.loadingEvent.value = Event(true)
    PagedCollectionFlow(viewModel.collectionHolder, type, topicId).create()
        .flowOn(Dispatchers.IO)
        .collect(ViewModelFlowCollector(viewModel, 7))
}
