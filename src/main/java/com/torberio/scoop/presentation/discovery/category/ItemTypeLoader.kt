/*
 * Fetches a page of an ItemType's collection and keeps only its VendorPublisher entries. It maps
 * those entries to topics with the view model's topic mapper and hands the result to a
 * ReaderFlowCollector built on the view model. The loading event is raised before the fetch
 * starts.
 */
package com.torberio.scoop.presentation.discovery.category

import app.reader.handlers.ReaderFlowCollector as ViewModelFlowCollector
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.presentation.uikit.extension.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.category.PagedCollectionFlow
import com.torberio.scoop.domain.model.discovery.VendorPublisher

suspend fun CoroutineScope.loadItemType(viewModel: CategoryTopicViewModel, type: ItemType, topicId: Int) {
    viewModel.loadingEvent.value = Event(true)
    // The brands' first page, mapped to topics as the publishers' are (CategoryTopicsFlow).
    PagedCollectionFlow(viewModel.collectionHolder, type, 1).create()
        .map { viewModel.topicMapper.toCategory((it as List<*>).filterIsInstance<VendorPublisher>()) }
        .flowOn(Dispatchers.IO)
        .collect(ViewModelFlowCollector(viewModel, 7))
}
