package app.owned

import com.torberio.scoop.data.service.CatalogService
import javax.inject.Inject

/**
 * Injected holder; the catalog lambdas call CatalogService through this public property.
 */
class CatalogRepository @Inject constructor(
    val catalogService: CatalogService,
)
