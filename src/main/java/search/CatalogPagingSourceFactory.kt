/*
 * One class acts as the pager's source factory for two kinds of source. The four untyped slots are
 * read by position according to kind, and the built source is cast to the pager's item type.
 * Paging calls invoke again whenever a source is invalidated, so each call builds a new source
 * from the same slots.
 */
package search

import androidx.paging.PagingSource
import app.catalog.CollectionPagingSource
import app.collection.mapping.OwnedItemsPagingUseCase
import com.torberio.scoop.domain.model.collection.uimodel.type.CatalogSectionType
import com.torberio.scoop.domain.model.collection.uimodel.type.CollectionFilterType
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.discovery.type.DiscoverSectionType
import com.torberio.scoop.domain.model.filter.CatalogSortOption
import app.catalog.paging.CatalogPagingSource

/**
 * Builds a fresh paging source each time the pager asks: kind 0 pages a catalog section
 * (repository, section type, item type, sort option); kind 2 pages the user's owned items
 * (section, filter, use case, error callback).
 */
class CatalogPagingSourceFactory<T : Any>(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int,
) : () -> PagingSource<Int, T> {
    /**
     * The casts are unchecked, so a slot of the wrong type throws a ClassCastException when invoke
     * runs, not when the factory is built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): PagingSource<Int, T> = when (kind) {
        0 -> {
            val repository = first as SearchRepositoryImpl
            CatalogPagingSource(
                repository.networkService,
                second as DiscoverSectionType,
                third as ItemType,
                repository.userRepository,
                fourth as CatalogSortOption,
            )
        }
        else -> {
            // Every kind other than 0 lands here, not only 2. The first slot may be null, and the
            // callback is wrapped so the source gets a fresh lambda that hands each value on.
            val useCase = third as OwnedItemsPagingUseCase
            val notifyUser = fourth as (Any?) -> Unit
            CollectionPagingSource(
                first as CatalogSectionType?,
                second as CollectionFilterType,
                useCase.ownedRepository,
                useCase.itemLibraryRepository,
            ) { notifyUser(it) }
        }
    } as PagingSource<Int, T>
}
