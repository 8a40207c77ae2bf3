package app.product.detail

import app.domain.repository.CatalogRepository
import javax.inject.Inject

/**
 * Holds the catalog repository used by [CatalogItemsFlow].
 */
class CatalogFlowFactory @Inject constructor(
    val repository: CatalogRepository
)
