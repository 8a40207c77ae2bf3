/*
 * Defers the catalog brands request for one item type and page until invoked.
 */
package app.owned

import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType

class BrandsByTypeLambda(
    private val repository: CatalogRepository,
    private val itemType: ItemType,
    private val page: Int
) : suspend () -> Any? {
    /**
     * Sends itemType.type and page to the service unchanged.
     */
    override suspend fun invoke(): Any? =
        repository.catalogService.getCatalogBrands(itemType.type, page)

}
