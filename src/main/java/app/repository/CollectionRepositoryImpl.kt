/*
 * Fetches user collections, owned library sections, filter categories, premium and offer status
 * and ebook metadata from OwnedRepository, and turns each ApiResponse into a DomainResource. Read
 * methods hand the response to ApiResponseMapper.mapApiResponseToDomain with a mapper chosen per
 * call. Only some of them run the data-source call inside a SafeCall wrapper first. Most write
 * methods (add, rename, delete) reduce a success to its meta message and turn any other outcome
 * into an Error with fixed text. The class holds no mutable fields, so its calls do not depend on
 * order.
 */
package app.repository

import app.discover.PremiumMapper
import app.network.response.ApiResponseMapper
import app.owned.OwnedRepository
import params.CatalogLibraryRequestParam
import com.torberio.scoop.domain.model.StatusItemCollection
import com.torberio.scoop.domain.model.base.ApiResponse
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.collection.FilterCategory
import com.torberio.scoop.domain.model.collection.ItemOwnedCollection
import com.torberio.scoop.domain.model.collection.ParentOwnedCollection
import com.torberio.scoop.domain.model.collection.user.UserCollection
import com.torberio.scoop.domain.model.metaitem.EbookMetadata
import com.torberio.scoop.domain.model.metaitem.MetaFileType
import com.torberio.scoop.domain.model.premiums.OwnedPremium
import com.torberio.scoop.data.response.detail.PreviewBookDto
import com.torberio.scoop.domain.model.collection.uimodel.type.CatalogSectionType
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.premiums.validation.ValidationOffer
import app.domain.repository.CollectionRepository
import mapper.CollectionDetailMapper
import mapper.CollectionDetailsMapper
import mapper.ItemOwnedCollectionMapper
import mapper.ItemsTypeMapper
import mapper.OwnedCollectionMapper
import app.network.response.ApiResponseMapper as SafeCall
import javax.inject.Inject

/**
 * The two injected mappers are reused across calls, while the other mappers are either created per
 * call or passed as PremiumMapper function references.
 */
class CollectionRepositoryImpl @Inject constructor(
    private val dataSource: OwnedRepository,
    private val ownedCollectionMapper: OwnedCollectionMapper,
    private val itemOwnedCollectionMapper: ItemOwnedCollectionMapper
) : CollectionRepository {

    override suspend fun getUserCollections(): DomainResource<List<UserCollection>> {
        val response = SafeCall.safeNetworkCall {
            dataSource.getUserCollections()
        }
        return ApiResponseMapper.mapApiResponseToDomain(response, CollectionDetailMapper())
    }

    /**
     * Unlike getUserCollections, the data source's response goes straight to the injected
     * ownedCollectionMapper without a SafeCall wrapper.
     */
    override suspend fun getOwnedCollections(): DomainResource<ParentOwnedCollection> {
        val response = dataSource.getOwnedCollectionLibrary()
        return ApiResponseMapper.mapApiResponseToDomain(response, ownedCollectionMapper)
    }

    /**
     * Not declared in CollectionRepository; it fetches through getOwnedPlanDetail and maps a
     * single UserCollection with CollectionDetailsMapper, not the CollectionDetailMapper used for
     * the list results.
     */
    suspend fun getCollectionDetail(collectionId: Int): DomainResource<UserCollection> {
        val response = SafeCall.safeNetworkCall {
            dataSource.getOwnedPlanDetail(collectionId)
        }
        return ApiResponseMapper.mapApiResponseToDomain(response, CollectionDetailsMapper())
    }

    /**
     * collectionId is passed on as the argument of getUserCollectionsByItemId, so the result is
     * whatever list of user collections the data source returns for that id.
     */
    override suspend fun getCollectionSummary(collectionId: Int): DomainResource<List<UserCollection>> {
        val response = dataSource.getUserCollectionsByItemId(collectionId)
        return ApiResponseMapper.mapApiResponseToDomain(response, CollectionDetailMapper())
    }

    override suspend fun getItemsByTypes(
        type: ItemType,
        status: CatalogSectionType
    ): DomainResource<List<FilterCategory>> {
        // The data source takes status before type, the reverse of this method's parameter order.
        val response = dataSource.getFilterCategories(status, type)
        return ApiResponseMapper.mapApiResponseToDomain(response, ItemsTypeMapper())
    }

    override suspend fun getItemsBySection(
        requestParam: CatalogLibraryRequestParam,
        status: CatalogSectionType?
    ): DomainResource<List<ItemOwnedCollection>> {
        // status is the section asked for, not requestParam.status.
        val response = dataSource.getCatalogLibraryCollection(requestParam, status)
        return ApiResponseMapper.mapApiResponseToDomain(response, itemOwnedCollectionMapper)
    }

    /**
     * The safeApiCallSimple result is reduced by mapMetaStatusMessage to a String resource instead
     * of going through a mapper.
     */
    override suspend fun createCollection(name: String): DomainResource<String> {
        val response =
            SafeCall.safeApiCallSimple { dataSource.createCollection(name) }
        return ApiResponseMapper.mapMetaStatusMessage(response)
    }

    override suspend fun addItemToCollection(
        collectionId: Int,
        items: List<Any?>
    ): DomainResource<String> {
        // Only Int elements of items are sent: for listOf(3, "a", null, 7) the request carries [3,
        // 7]; if no Int is left, an empty list is still sent.
        val response = dataSource.updateItemUserCollections(collectionId, items.filterIsInstance<Int>())
        // Every non-Success response becomes an Error with fixed text, so the response's own error
        // detail does not reach the caller.
        when (response) {
            is ApiResponse.Success -> {
                // A success without metaResponse or without a message yields an empty string, not
                // an error.
                return DomainResource.Success(response.metaResponse?.message ?: "")
            }

            else -> return DomainResource.Error(Exception("failed add item to user collection"))
        }
    }

    override suspend fun updateCollectionName(
        collectionId: Int,
        name: String
    ): DomainResource<String> {
        val response = dataSource.updateUserCollectionName(collectionId, name)

        // Same shape as addItemToCollection: a success gives the meta message or an empty string,
        // and anything else gives a fixed-text Error.
        when (response) {
            is ApiResponse.Success -> {
                return DomainResource.Success(response.metaResponse?.message ?: "")
            }

            else -> return DomainResource.Error(Exception("failed update collection name"))
        }
    }

    override suspend fun deleteItemFromCollection(
        collectionId: Int,
        itemId: Int
    ): DomainResource<String> {
        // Because the call is wrapped by safeApiCallSimple, the message is read from data.meta of
        // the wrapped result rather than from metaResponse; a null meta or message gives an empty
        // string.
        val response = SafeCall.safeApiCallSimple(call = {  dataSource.deleteItemFromCollection(
            collectionId,
            itemId
        ) })

        when (response) {
            is ApiResponse.Success -> {
                return DomainResource.Success(response.data.meta?.message ?: "")
            }

            else -> return DomainResource.Error(Exception("failed delete item from collection"))
        }
    }

    override suspend fun deleteCollectionById(collectionId: Int): DomainResource<String> {
        val response =
            SafeCall.safeApiCallSimple { dataSource.deleteCollectionById(collectionId) }

        // Unwraps the safeApiCallSimple result the same way as deleteItemFromCollection, with its
        // own fixed error text.
        when (response) {
            is ApiResponse.Success -> {
                return DomainResource.Success(response.data.meta?.message ?: "")
            }

            else -> return DomainResource.Error(Exception("failed delete collection by id"))
        }
    }

    /**
     * This method and the next two premium reads pass PremiumMapper function references instead of
     * mapper instances, and each sends the response to mapping without a SafeCall wrapper.
     */
    override suspend fun getStatusItemCollection(itemId: Int): DomainResource<StatusItemCollection> {
        val response = dataSource.getStatusItemCollection(itemId)
        return ApiResponseMapper.mapApiResponseToDomain(response, PremiumMapper::mapStatusItem)
    }

    override suspend fun getOwnedPremiums(userId: String): DomainResource<List<OwnedPremium>> {
        val response = dataSource.getOwnedPremiums(userId)
        return ApiResponseMapper.mapApiResponseToDomain(response, PremiumMapper::mapOwnedPremiums)
    }

    override suspend fun validateOffer(offerId: Int): DomainResource<ValidationOffer> {
        val response = dataSource.getOfferValidationStatus(offerId)
        return ApiResponseMapper.mapApiResponseToDomain(response, PremiumMapper::mapValidation)
    }

    /**
     * If the lambda receives a null dto, it still builds EbookMetadata with an empty key and url
     * and whatever file type MetaFileType.getType returns for an empty string; a dto with a null
     * fileType but a set url keeps the url.
     */
    override suspend fun getEbookResource(itemId: Int): DomainResource<EbookMetadata> =
        ApiResponseMapper.mapApiResponseToDomain(dataSource.getEbookMetadata(itemId)) { dto: PreviewBookDto? ->
            EbookMetadata(dto?.key.orEmpty(), MetaFileType.getType(dto?.fileType.orEmpty()), dto?.url.orEmpty())
        }

}
