/*
 * The store's shared lists that the library and the category screens read: the blog posts, the
 * categories of an item type and the publishers of a category. VendorRepository implements it.
 */
package app.domain.repository

import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.blog.GramediaBlogPost
import com.torberio.scoop.domain.model.category.CategoryTopic
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.discovery.VendorPublisher

interface BlogRepository {
    /** The blog posts (library's all-content page). */
    suspend fun loadVendors(): DomainResource<List<GramediaBlogPost>>

    /** The categories of an item type, as grid tiles. */
    suspend fun loadItemsByType(type: ItemType): DomainResource<List<CategoryTopic>>

    /** The publishers that have items in a category. */
    suspend fun loadVendorPublishers(categoryId: Int): DomainResource<List<VendorPublisher>>
}
