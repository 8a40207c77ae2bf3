/*
 * Holds the paging state of one discover section. The section, the item type and the sort option
 * come from the SavedStateHandle, which carries the extras that ShowAllOfferActivity.open writes.
 * LaunchPagingCollectionLambda is launched in viewModelScope when the view model is created and
 * again on each refresh. pagingData is typed PagingData<Any>, and LicenseSessionManager casts it
 * to catalog items for the adapter.
 */
package com.torberio.scoop.presentation.store.showAllOffer

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.collection.uimodel.type.LayoutViewType
import com.torberio.scoop.domain.model.discovery.type.DiscoverSectionType
import com.torberio.scoop.domain.model.filter.CatalogSortOption
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import search.CatalogDataSource

/** Pages every item of one discover section, in the chosen sort order. */
@HiltViewModel
class ShowAllOfferViewModel @Inject constructor(
    val repository: CatalogDataSource,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val sectionType = MutableStateFlow(savedStateHandle.get<DiscoverSectionType>("discoverSectionType"))
    /**
     * A missing or null item type means books.
     */
    val itemType = MutableStateFlow(savedStateHandle.get<ItemType>("discoverItemType") ?: ItemType.BOOK)
    /**
     * Falls back to the section's own sort when the extra is missing; if the section type is
     * missing too, the !! throws while the view model is being built.
     */
    val sortOption = MutableStateFlow(
        savedStateHandle.get<CatalogSortOption>("defaultSortOption") ?: sectionType.value!!.sortOption
    )
    /**
     * Starts empty, so a collector sees no items before the first load.
     */
    val pagingData = MutableStateFlow<PagingData<Any>>(PagingData.empty())

    /** Grid or list, switched by the list-mode icon. */
    val viewType = MutableStateFlow<LayoutViewType?>(LayoutViewType.GRID)

    init {
        // Loading starts as soon as the view model is created, before the activity collects
        // anything.
        viewModelScope.launch(block = LaunchPagingCollectionLambda(this))
    }

    /** Loads the list again from its first page. */
    fun refresh() {
        sortOption.value = sortOption.value
        // Each call launches another run in viewModelScope; such runs end when the view model is
        // cleared.
        viewModelScope.launch(block = LaunchPagingCollectionLambda(this))
    }
}
