/*
 * Runs eleven section loaders for one item type and merges their results into one ordered list.
 * Each loader is wrapped so its result is written into the slot matching its place in the loader
 * list. After every write, the non-null slots are posted as the section list. The item type comes
 * from the saved state, so a fragment argument under "itemType" chooses it.
 */
package com.torberio.scoop.presentation.discovery.item.book

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.discovery.DiscoverSection
import dagger.hilt.android.lifecycle.HiltViewModel
import domain.DiscoverContract
import javax.inject.Inject
import kotlinx.coroutines.launch

/** Loads the sections of one item type, each by its own loader, into one ordered list. */
@HiltViewModel
class NewDiscoverBookViewModel @Inject constructor(
    val repository: DiscoverContract,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val sectionList = MutableLiveData<List<DiscoverSection>>(emptyList())

    /**
     * Falls back to BOOK when no type was passed.
     */
    fun itemType(): ItemType = savedStateHandle.get<ItemType>("itemType") ?: ItemType.BOOK

    /**
     * Lazy, so the item type is read once, when the loaders are first needed.
     */
    private val loaders: List<suspend () -> Any?> by lazy {
        val type = itemType()
        listOf(
            CategorySectionLoader(this, type), BrandSectionLoader(this, type), LatestItemsLoader(this, type),
            OwnedSubscriptionsLoader(this, type), EditorChoicePickBookLoader(this),
            MostPurchasedMagazineLoader(this), ComicRecommendationLoader(this, type), GenreSectionLoader(this, type),
            CategoryBooksLoader(this, type), SimilarToProductLoader(this),
            TopVendorPublisherLoader(this),
        )
    }

    /** Each loader puts its section in its own place, whatever order they finish in. */
    val sections: List<suspend () -> Any?> by lazy {
        loaders.mapIndexed { index, loader ->
            suspend {
                // A non-null result that is not a DiscoverSection throws here.
                val section = loader() as DiscoverSection?
                synchronized(this) {
                    // The lock makes each write and post happen one at a time. If loader 2
                    // finishes first, the list is [section 2]; when loader 0 finishes, it becomes
                    // [section 0, section 2]. A null result empties its slot, and postValue lets
                    // any thread publish.
                    val shown = results.apply { set(index, section) }.filterNotNull()
                    sectionList.postValue(shown)
                }
            }
        }
    }
    /**
     * One slot per loader, all null at first. Slots are not cleared on refresh, so earlier
     * sections stay until their loader writes again.
     */
    private val results by lazy { MutableList<DiscoverSection?>(loaders.size) { null } }

    fun fetchBooks(refresh: Boolean) {
        // Without refresh, a list that is already filled is kept.
        if (!refresh && sectionList.value.orEmpty().isNotEmpty()) return
        viewModelScope.launch(block = LoadSections(this))
    }
}
