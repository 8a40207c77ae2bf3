/*
 * Wraps an injected CatalogRepository so paged collection flows can reach it.
 */
package app.category

import javax.inject.Inject
import app.domain.repository.CatalogRepository

class CollectionRepositoryHolder @Inject constructor(
    val repository: CatalogRepository
)
