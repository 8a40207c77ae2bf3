/*
 * What the user owns on the server: the library sections, the filter categories of a section,
 * the user's own collections, the status and metadata of an owned item, owned premiums and offer
 * validation. CollectionRepositoryImpl implements it; the use cases and view models of the library
 * call it.
 */
package app.domain.repository

import com.torberio.scoop.domain.model.StatusItemCollection
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.collection.FilterCategory
import com.torberio.scoop.domain.model.collection.ItemOwnedCollection
import com.torberio.scoop.domain.model.collection.ParentOwnedCollection
import com.torberio.scoop.domain.model.collection.uimodel.type.CatalogSectionType
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.collection.user.UserCollection
import com.torberio.scoop.domain.model.metaitem.EbookMetadata
import com.torberio.scoop.domain.model.premiums.OwnedPremium
import com.torberio.scoop.domain.model.premiums.validation.ValidationOffer
import params.CatalogLibraryRequestParam

interface CollectionRepository {
    suspend fun getUserCollections(): DomainResource<List<UserCollection>>
    suspend fun getOwnedCollections(): DomainResource<ParentOwnedCollection>
    suspend fun getCollectionSummary(collectionId: Int): DomainResource<List<UserCollection>>
    suspend fun getItemsByTypes(type: ItemType, status: CatalogSectionType): DomainResource<List<FilterCategory>>
    suspend fun getItemsBySection(
        requestParam: CatalogLibraryRequestParam,
        catalogSection: CatalogSectionType?
    ): DomainResource<List<ItemOwnedCollection>>
    suspend fun createCollection(name: String): DomainResource<String>
    suspend fun addItemToCollection(collectionId: Int, items: List<Any?>): DomainResource<String>
    suspend fun updateCollectionName(collectionId: Int, name: String): DomainResource<String>
    suspend fun deleteItemFromCollection(collectionId: Int, itemId: Int): DomainResource<String>
    suspend fun deleteCollectionById(collectionId: Int): DomainResource<String>
    suspend fun getStatusItemCollection(itemId: Int): DomainResource<StatusItemCollection>
    suspend fun getOwnedPremiums(userId: String): DomainResource<List<OwnedPremium>>
    suspend fun validateOffer(offerId: Int): DomainResource<ValidationOffer>
    suspend fun getEbookResource(itemId: Int): DomainResource<EbookMetadata>
}
