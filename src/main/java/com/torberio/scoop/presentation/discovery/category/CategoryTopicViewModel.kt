/*
 * Holds the topics of one grid for CategoryTopicActivity. load picks a loader by CategoryType, and
 * handleItems puts a list into items. Loaders run in viewModelScope, so they are cancelled when
 * the view model is cleared.
 */
package com.torberio.scoop.presentation.discovery.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.category.CategoryRepositoryHolder
import app.category.CategoryTopicMapper
import app.category.CollectionRepositoryHolder
import com.torberio.scoop.domain.model.category.CategoryTopic
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.presentation.uikit.extension.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/** Loads the topics of one grid: the categories, the brands or the publishers of an item type. */
@HiltViewModel
class CategoryTopicViewModel @Inject constructor(
    val topicMapper: CategoryTopicMapper,
    val categoryHolder: CategoryRepositoryHolder,
    val collectionHolder: CollectionRepositoryHolder,
) : ViewModel() {
    val loadingEvent = MutableLiveData<Event<Boolean>>()
    /**
     * A null list is allowed and is passed on to the observer unchanged.
     */
    val items = MutableLiveData<List<CategoryTopic>?>()

    fun handleItems(list: List<CategoryTopic>?) {
        // Uses setValue, so it must be called on the main thread.
        items.value = list
    }

    /**
     * Returns the launched Job. The topic id reaches only the Brand and Publisher loaders; the
     * Category loader takes just the item type.
     */
    fun load(type: CategoryType, itemType: ItemType, topicId: Int) = viewModelScope.launch {
        when (type) {
            CategoryType.Category -> loadItemTypeItems(this@CategoryTopicViewModel, itemType)
            CategoryType.Brand -> loadItemType(this@CategoryTopicViewModel, itemType, topicId)
            CategoryType.Publisher -> loadCategoryTopics(this@CategoryTopicViewModel, topicId)
        }
    }
}
