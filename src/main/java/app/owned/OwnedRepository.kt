/*
 * Remote access to owned content, catalog libraries and user collections, passing each request to
 * the injected OwnedService. Most methods first turn their request parameters into a map of string
 * query values, then run the service call inside NetworkCaller.safeNetworkCall. The catalog and
 * filter-category lookups use the section's type to choose between the user-collection endpoint
 * and the general endpoint. The repository keeps no state besides the service, so its calls need
 * no particular order.
 */
package app.owned

import com.torberio.scoop.data.request.CreateUserCollectionRequest
import com.torberio.scoop.data.request.UpdateUserCollectionRequest
import com.torberio.scoop.data.service.OwnedService
import com.torberio.scoop.domain.model.collection.uimodel.type.CatalogSectionType
import com.torberio.scoop.domain.model.collection.uimodel.type.CatalogType
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import javax.inject.Inject
import app.network.response.ApiResponseMapper as NetworkCaller
import params.CatalogLibraryRequestParam
import params.OwnedSubscriptionRequestParam
import app.util.orZero

class OwnedRepository @Inject constructor(
    private val service: OwnedService,
) {

    suspend fun getCatalogLibraryCollection(
        request: CatalogLibraryRequestParam,
        section: CatalogSectionType? = null,
    ) = NetworkCaller.safeNetworkCall {
        // hashMapOf gives a mutable map so the optional keys below can be added later; page and
        // limit are sent as strings, for example page 2 with limit 20 become "2" and "20".
        val queryParams = hashMapOf(
            "page" to request.page.toString(),
            "limit" to request.limit.toString(),
            "type" to request.itemType,
            "sort" to request.sort,
        )
        // An empty query is left out of the map entirely rather than sent as an empty value.
        if (request.query.isNotEmpty()) {
            queryParams["query"] = request.query
        }
        // Category and status are added only when they are non-null, so a null filter means the
        // request has no such key.
        request.category?.let {
            queryParams["category"] = it
        }
        request.status?.let {
            queryParams["status"] = it
        }
        // User collections are fetched by their id, every other section by its key params
        if (section != null && section.type == CatalogType.UserCollection && section.collectionId != null) {
            service.getCatalogUserCollection(
                section.collectionId.orZero(),
                queryParams
            )
        } else {
            // With no section, orEmpty supplies an empty key-params value instead of null.
            service.getCatalogLibrary(
                section?.keyParams.orEmpty(),
                queryParams
            )
        }
    }

    suspend fun getEbookMetadata(
        ebookId: Int,
    ) = NetworkCaller.safeNetworkCall {
        service.getEbookMetadata(ebookId)
    }

    suspend fun getFilterCategories(
        sectionType: CatalogSectionType,
        itemType: ItemType,
    ) = NetworkCaller.safeNetworkCall {
        // Only the type is checked here, so a UserCollection with a null collectionId still goes
        // to the user-collection endpoint, with its id passed through orZero.
        if (sectionType.type == CatalogType.UserCollection) {
            service.getCategoriesUserCollection(
                sectionType.collectionId.orZero(),
                itemType.type,
            )
        } else {
            service.getFilterCategories(
                sectionType.keyParams.orEmpty(),
                itemType.type,
            )
        }
    }

    suspend fun getOfferValidationStatus(
        offerId: Int,
    ) = NetworkCaller.safeNetworkCall {
        service.getOfferValidationStatus(offerId)
    }

    suspend fun getOwnedCollectionLibrary() = NetworkCaller.safeNetworkCall {
        service.getOwnedCollectionLibrary()
    }

    suspend fun getOwnedPremiums(
        status: String,
    ) = NetworkCaller.safeNetworkCall {
        // Always asks for the first page of 24 items; only the status changes between calls.
        val queryParams = hashMapOf(
            "page" to "1",
            "limit" to "24",
            "status" to status,
        )
        service.getOwnedPremiums(queryParams)
    }

    suspend fun getOwnedSubscriptionsByItemType(
        request: OwnedSubscriptionRequestParam,
    ) = NetworkCaller.safeNetworkCall {
        // The keys differ from the catalog query: the item type is sent as item_type from
        // itemType.type, and sorting as sortBy and orderBy.
        val queryParams = hashMapOf(
            "page" to request.page.toString(),
            "limit" to request.limit.toString(),
            "item_type" to request.itemType.type,
            "sortBy" to request.sortBy,
            "orderBy" to request.orderBy,
        )
        service.getOwnedSubscriptionsByItemType(queryParams)
    }

    suspend fun getStatusItemCollection(
        itemId: Int,
    ) = NetworkCaller.safeNetworkCall {
        service.getStatusItemCollection(itemId)
    }

    suspend fun getUserCollectionsByItemId(
        itemId: Int,
    ) = NetworkCaller.safeNetworkCall {
        service.getUserCollectionsByItemId(itemId)
    }

    suspend fun updateItemUserCollections(
        collectionId: Int,
        items: List<Int>,
    ) = NetworkCaller.safeNetworkCall {
        // The request body carries the whole list of item ids for the given collection id.
        val request = UpdateUserCollectionRequest(
            items
        )
        service.updateItemUserCollections(
            collectionId,
            request,
        )
    }

    // The user's own collections. These return the service's Response as it is: the collection
    // repository wraps each call itself (safeNetworkCall / safeApiCallSimple).
    suspend fun getUserCollections() = service.getUserCollections()

    suspend fun getOwnedPlanDetail(collectionId: Int) = service.getUserCollection(collectionId)

    suspend fun createCollection(name: String) = service.createUserCollection(CreateUserCollectionRequest(name))

    suspend fun deleteItemFromCollection(collectionId: Int, itemId: Int) =
        service.deleteItemFromUserCollection(collectionId, itemId)

    suspend fun deleteCollectionById(collectionId: Int) = service.deleteUserCollection(collectionId)

    /**
     * Renaming reuses CreateUserCollectionRequest as the body. Unlike the user-collection calls
     * above it, the result is wrapped in safeNetworkCall.
     */
    suspend fun updateUserCollectionName(
        collectionId: Int,
        name: String,
    ) = NetworkCaller.safeNetworkCall {
        service.updateUserCollectionName(
            collectionId,
            CreateUserCollectionRequest(name),
        )
    }

}
