/*
 * Converts vendor publishers to category topics one for one, copying id, name and slug and taking
 * imageUrl from image; it also exposes its injected BlogRepository.
 */
package app.category

import com.torberio.scoop.domain.model.category.CategoryTopic
import com.torberio.scoop.domain.model.discovery.VendorPublisher
import javax.inject.Inject
import app.domain.repository.BlogRepository

class CategoryTopicMapper @Inject constructor(
    val repository: BlogRepository
) {
    fun toCategory(model: List<VendorPublisher>): List<CategoryTopic> {
        return model.map { item ->
            CategoryTopic(
                id = item.id,
                name = item.name,
                slug = item.slug,
                imageUrl = item.image
            )
        }
    }
}
