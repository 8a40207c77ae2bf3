/*
 * Builds a cold flow that loads the vendor publishers for one category through the mapper's
 * repository and emits them once as topics.
 */
package app.category

import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.category.CategoryTopic
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CategoryTopicsFlow(
    private val mapper: CategoryTopicMapper,
    private val categoryId: Int
) {

    fun create(): Flow<List<CategoryTopic>> = flow {
        val repository = mapper.repository
        val result = repository.loadVendorPublishers(categoryId)
        // A non-success result becomes an empty list, so collectors receive no error value.
        val topics = when (result) {
            is DomainResource.Success -> mapper.toCategory(result.data)
            else -> emptyList()
        }
        emit(topics)
    }
}
