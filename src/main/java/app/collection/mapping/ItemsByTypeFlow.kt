/*
 * Wraps a single remote lookup of items by item and section type as a one-value stream.
 */
package app.collection.mapping

import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.collection.uimodel.type.CatalogSectionType
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ItemsByTypeFlow(
    private val useCase: RemoteCollectionUseCase,
    private val itemType: ItemType,
    private val sectionType: CatalogSectionType
) {
    fun flow(): Flow<List<*>> = flow {
        val result = useCase.remoteRepository.getItemsByTypes(itemType, sectionType)
        // No data and errors both emit an empty list, so collectors cannot tell a failure from an
        // empty result and never see the exception.
        when (result) {
            is DomainResource.Success -> {
                emit(result.data)
            }

            is DomainResource.SuccessNoData -> {
                emit(emptyList<Any?>())
            }

            is DomainResource.Error -> {
                emit(emptyList<Any?>())
            }
        }
    }
}
