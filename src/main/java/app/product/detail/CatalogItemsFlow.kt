/*
 * Runs one catalog search and reports its state to a flow collector. Loading is emitted first,
 * then exactly one Success or Error is emitted, built from the repository's answer for the stored
 * query and item type. Domain models are mapped to UI models with CatalogItemMapper, and a success
 * without data is reported as an Error carrying a 404 ApiErrorException.
 */
package app.product.detail

import app.domain.result.CatalogItemsResult
import catalog.itemmapper.CatalogItemMapper
import com.torberio.scoop.core.ApiErrorException
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import kotlinx.coroutines.flow.FlowCollector

class CatalogItemsFlow(
    private val owner: CatalogFlowFactory,
    private val query: String,
    private val itemType: ItemType
) {
    suspend fun collect(collector: FlowCollector<CatalogItemsResult>) {
        collector.emit(CatalogItemsResult.Loading)
        // The search starts only after Loading has been emitted, so each call produces exactly two
        // emissions in that order.
        when (val data = owner.repository.searchItems(
            query = query,
            type = itemType
        )) {
            is DomainResource.Success -> {
                val items = data.data
                val mappedItem = items.map { domainModel ->
                    with(CatalogItemMapper) { domainModel.toCatalogItemUiModel() }
                }
                // Emit success state with mapped items
                collector.emit(CatalogItemsResult.Success(mappedItem))
            }

            is DomainResource.Error -> {
                // Emit error state with exception
                collector.emit(CatalogItemsResult.Error(data.exception))
            }

            is DomainResource.SuccessNoData -> {
                // Emit error state with exception
                collector.emit(CatalogItemsResult.Error(ApiErrorException(404, "")))
            }
        }
    }
}
