package app.collection.mapping

import androidx.paging.PagingData
import androidx.paging.map
import catalog.itemmapper.CatalogItemMapper
import com.torberio.scoop.domain.model.catalog.CatalogItem
import kotlinx.coroutines.flow.FlowCollector

/** Maps every catalog item of an emitted page to its UI model and passes the page on. */
class PagingDataMapCollector(
    private val downstream: FlowCollector<PagingData<*>>
) : FlowCollector<PagingData<CatalogItem>> {
    /**
     * PagingData.map converts items as each page is delivered, not the whole list up front. The
     * downstream type is PagingData<*>, so the mapped type is not checked here.
     */
    override suspend fun emit(value: PagingData<CatalogItem>) =
        downstream.emit(value.map { with(CatalogItemMapper) { it.toCatalogItemUiModel() } })
}
