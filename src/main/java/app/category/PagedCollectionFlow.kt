package app.category

import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits the requested [page] of collection items of [type], or an empty list when loading fails.
 */
class PagedCollectionFlow(
    private val holder: CollectionRepositoryHolder,
    private val type: ItemType,
    private val page: Int
) {
    /**
     * Each collection fetches [page] again. Any non-success result becomes an empty list, so a
     * failed load looks the same as an empty page.
     */
    fun create(): Flow<Any> = flow {
        val repository = holder.repository
        val result = repository.fetchCollectionItems(type, page)
        emit(
            if (result is DomainResource.Success) result.data else emptyList()
        )
    }
}
