package app.category

import javax.inject.Inject
import p5.CatalogRepository

/**
 * Gives the hand-built PagedCollectionFlow the injected repository.
 */
class CollectionRepositoryHolder @Inject constructor(
    val repository: CatalogRepository
)
