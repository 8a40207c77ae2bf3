/*
 * Raises the loading event, then runs CategoryTopicsFlow for topicId on the IO dispatcher and
 * hands each list it emits to handleItems. Loading is cleared only after an emission, so a flow
 * that ends without emitting leaves it raised.
 */
package com.torberio.scoop.presentation.discovery.category

import com.torberio.scoop.presentation.uikit.extension.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.category.CategoryTopicsFlow

suspend fun CoroutineScope.loadCategoryTopics(viewModel: CategoryTopicViewModel, topicId: Int) {
    viewModel.loadingEvent.value = Event(true)
    CategoryTopicsFlow(viewModel.topicMapper, topicId).create()
        .flowOn(Dispatchers.IO)
        .collectLatest { items ->
            viewModel.handleItems(items)
            viewModel.loadingEvent.value = Event(false)
        }
}
