/*
 * Holds one library section's paging state. The current filter lives in a StateFlow, and
 * loadPaging rebuilds the page flow each time it changes, storing each PagingData and handing it
 * to a collector helper. Category chips load separately on the IO dispatcher. The remaining
 * LiveData fields carry view type, loading, delete and error signals to the fragment. For example,
 * errorEvent is posted from PagingLoadCallback when a page fails.
 */
package com.torberio.scoop.presentation.library.catalog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.collection.mapping.OwnedItemsPagingUseCase
import app.collection.mapping.RemoteCollectionUseCase
import app.domain.repository.CollectionRepository
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.collection.FilterCategory
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.domain.model.collection.uimodel.type.CatalogSectionType
import com.torberio.scoop.domain.model.collection.uimodel.type.CollectionFilterType
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.collection.uimodel.type.LayoutViewType
import com.torberio.scoop.presentation.uikit.extension.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The owned items of one library section, paged, with its filter, sort, layout and the chips of
 * its categories.
 */
@HiltViewModel
class CatalogLibraryViewModel @Inject constructor(
    val ownedItemsPagingUseCase: OwnedItemsPagingUseCase,
    val remoteCollectionUseCase: RemoteCollectionUseCase,
    val collectionRepository: CollectionRepository
) : ViewModel() {

    val pagingData = MutableStateFlow<PagingData<ItemCollectionUiModel>>(PagingData.empty())
    val pagingDataLiveData = MutableLiveData<PagingData<ItemCollectionUiModel>>()
    val categoriesLiveData = MutableLiveData<MutableList<FilterCategory>>()
    val selectedCategories = MutableLiveData<List<FilterCategory>>()
    /**
     * Starts at BOOK, so the first paging and chip loads are for books.
     */
    val filterType = MutableStateFlow(CollectionFilterType(ItemType.BOOK))
    /**
     * Grid until changed.
     */
    val viewType = MutableLiveData(LayoutViewType.GRID)
    val showLoading = MutableLiveData<Event<Boolean?>>()
    val deleteDoneEvent = MutableLiveData<Event<Boolean>>()
    val removeItemResult = MutableLiveData<DomainResource<*>?>()
    val showDelayedSuccessEvent = MutableLiveData<Event<Boolean>>()
    /**
     * PagingLoadCallback with kind 1 posts page failures here.
     */
    val errorEvent = MutableLiveData<Event<Throwable>>()
    private var pagingJob: Job? = null

    /** Pages of the section, rebuilt for every new filter. */
    fun loadPaging(sectionType: CatalogSectionType) {
        // Only one section's paging runs at a time; a second call replaces the first.
        pagingJob?.cancel()
        pagingJob = viewModelScope.launch {
            // A StateFlow hands over its current value first, so paging starts at once. A new
            // filter cancels the work for the old one, and a value equal to the current one is not
            // emitted again.
            filterType.collectLatest { filter ->
                flow<PagingData<ItemCollectionUiModel>> {
                    // The helper emits the pages for this section and filter into the flow's
                    // collector.
                    CollectCatalogPagingFlow(this@CatalogLibraryViewModel, sectionType)(this, filter)
                }.collectLatest {
                    pagingData.value = it
                    // Stored first, so pagingData already holds the latest pages when the helper
                    // runs.
                    PagingDataCollector(this@CatalogLibraryViewModel)(it)
                }
            }
        }
    }

    /** The category chips of the section's items. */
    fun loadCategories(itemType: ItemType, sectionType: CatalogSectionType) {
        // Not tracked or cancelled, so repeated calls run side by side.
        viewModelScope.launch(Dispatchers.IO, block = CollectCatalogSectionItems(this, itemType, sectionType))
    }
}
