package app.category

import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.category.CategoryData
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits the category items for a given [type], falling back to the static lists in
 * [CategoryData] when the repository call does not succeed.
 */
class CategoryItemsFlow(
    private val holder: CategoryRepositoryHolder,
    private val type: ItemType
) {
    /**
     * The flow is cold, so the repository is queried again each time it is collected.
     */
    fun create(): Flow<Any> = flow {
        val repository = holder.repository
        val result = repository.loadItemsByType(type)
        emit(
            when (result) {
                is DomainResource.Success -> result.data
                else -> when (type) {
                    // Exhaustive over ItemType, so a new type needs its own fallback here. Only
                    // the second element of each static pair is emitted.
                    ItemType.BOOK -> CategoryData.books.second
                    ItemType.MAGAZINE -> CategoryData.magazines.second
                    ItemType.NEWSPAPER -> CategoryData.newspapers.second
                }
            }
        )
    }
}
