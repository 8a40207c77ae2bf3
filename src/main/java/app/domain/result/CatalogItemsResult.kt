package app.domain.result

import com.torberio.scoop.domain.model.catalog.CatalogItemUiModel

/** One state of a catalog item search: loading, the items found, or the failure. */
sealed class CatalogItemsResult {
    object Loading : CatalogItemsResult()
    data class Success(val items: List<CatalogItemUiModel>) : CatalogItemsResult()
    data class Error(val exception: Throwable) : CatalogItemsResult()
}
