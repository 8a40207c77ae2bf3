/*
 * Loads the entries of one ItemType from the category holder into the view model's items, with the
 * loading event raised first and cleared after each emission.
 */
package com.torberio.scoop.presentation.discovery.category

import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.presentation.uikit.extension.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.category.CategoryItemsFlow
import com.torberio.scoop.domain.model.category.CategoryTopic

suspend fun CoroutineScope.loadItemTypeItems(viewModel: CategoryTopicViewModel, type: ItemType) {
    viewModel.loadingEvent.value = Event(true)
    CategoryItemsFlow(viewModel.categoryHolder, type).create()
        .flowOn(Dispatchers.IO)
        .collectLatest {
            // An emission that is not a List becomes null, and non-CategoryTopic entries are
            // dropped, so two topics and one string give a list of the two topics.
            viewModel.items.value = (it as? List<*>)?.filterIsInstance<CategoryTopic>()
            viewModel.loadingEvent.value = Event(false)
        }
}
