/*
 * Wraps an injected BlogRepository so callers can reach it through one object.
 */
package app.category

import javax.inject.Inject
import app.domain.repository.BlogRepository

class CategoryRepositoryHolder @Inject constructor(
    val repository: BlogRepository
)
