/*
 * Injectable holder of a CatalogRepository, which DependencyFactory reads to build a
 * CatalogPagingSource.
 */
package app.premium

import app.domain.repository.CatalogRepository
import javax.inject.Inject

public class CatalogProvider @Inject constructor(
    public val repository: CatalogRepository
)
