/*
 * The discover tab's sections, one call a section; DiscoverRepositoryImpl builds them and the
 * discover view models' loaders call them. A failed or empty fetch gives an empty section.
 */
package domain

import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.discovery.DiscoverSection
import com.torberio.scoop.domain.model.discovery.type.DiscoverSectionType

interface DiscoverContract {
    suspend fun getCategorySection(type: ItemType): DiscoverSection
    fun getBrandSection(type: ItemType): DiscoverSection
    suspend fun getLatestItemsSection(type: ItemType): DiscoverSection
    suspend fun getOwnedSubscriptionsSection(type: ItemType): DiscoverSection
    suspend fun getCatalogSection(slug: String, itemType: ItemType, sectionType: DiscoverSectionType): DiscoverSection
    suspend fun getSectionById(sectionType: DiscoverSectionType): DiscoverSection
    suspend fun getSimilarToProductSection(): DiscoverSection
    suspend fun getTopVendorPublisherSection(): DiscoverSection
}
