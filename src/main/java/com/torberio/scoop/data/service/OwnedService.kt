/*
 * Retrofit service of what the user owns: the library by section or user collection, filter
 * categories, ebook metadata, item status, owned premiums and subscriptions, offer validation and
 * user collections.
 */
package com.torberio.scoop.data.service

import com.torberio.scoop.data.model.MetaStatusMessageResponse
import com.torberio.scoop.data.model.NetworkResponse
import com.torberio.scoop.data.request.CreateUserCollectionRequest
import com.torberio.scoop.data.request.UpdateUserCollectionRequest
import com.torberio.scoop.data.response.collection.ItemOwnedCollectionDto
import com.torberio.scoop.data.response.collection.OwnedCollectionDto
import com.torberio.scoop.data.response.collection.StatusItemCollectionDto
import com.torberio.scoop.data.response.collection.UserCollectionDto
import com.torberio.scoop.data.response.detail.PreviewBookDto
import com.torberio.scoop.data.response.discover.DiscoverCategoryDto
import com.torberio.scoop.data.response.premiums.OwnedPremiumDto
import com.torberio.scoop.data.response.premiums.ValidatedOfferDto
import com.torberio.scoop.data.response.discover.CatalogItemDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit builds the implementation; each suspend call makes one HTTP request and returns the raw
 * Response. A non-2xx status does not throw: it comes back with a null body(), so callers check
 * isSuccessful, then the nullable NetworkResponse, then its nullable payload. Paths have no
 * leading slash, so they resolve under the path of the base URL.
 */
interface OwnedService {

    /**
     * The section string is put into the path as given, and each map entry becomes one query
     * parameter; an empty map sends none. For example, section "a" with a map holding page=1
     * requests v1/owned/library/a?page=1.
     */
    @GET("v1/owned/library/{section}")
    suspend fun getCatalogLibrary(
        @Path("section") keyParams: String,
        @QueryMap params: HashMap<String, String>
    ): Response<NetworkResponse<List<ItemOwnedCollectionDto>?>?>

    /**
     * Same list type and query-map handling as getCatalogLibrary, scoped to one user collection:
     * collectionId 12 requests v1/owned/collections/12/items.
     */
    @GET("v1/owned/collections/{collectionId}/items")
    suspend fun getCatalogUserCollection(
        @Path("collectionId") collectionId: Int,
        @QueryMap params: HashMap<String, String>
    ): Response<NetworkResponse<List<ItemOwnedCollectionDto>?>?>

    /**
     * Takes one item_type value instead of a map, so that is the only query parameter sent with
     * the section path.
     */
    @GET("v1/owned/library/{section}/categories")
    suspend fun getFilterCategories(
        @Path("section") keyParams: String,
        @Query("item_type") itemType: String
    ): Response<NetworkResponse<List<DiscoverCategoryDto>?>?>

    /**
     * Collection counterpart of getFilterCategories: same DiscoverCategoryDto list, keyed by
     * collection id instead of section.
     */
    @GET("v1/owned/collections/{collectionId}/categories")
    suspend fun getCategoriesUserCollection(
        @Path("collectionId") collectionId: Int,
        @Query("item_type") itemType: String
    ): Response<NetworkResponse<List<DiscoverCategoryDto>?>?>

    @GET("v1/owned/items/{ebookId}/metadata")
    suspend fun getEbookMetadata(@Path("ebookId") ebookId: Int): Response<NetworkResponse<PreviewBookDto?>?>

    @GET("v1/owned/items/{itemId}/status")
    suspend fun getStatusItemCollection(@Path("itemId") itemId: Int): Response<NetworkResponse<StatusItemCollectionDto?>?>

    /**
     * Takes no parameters and returns one OwnedCollectionDto rather than a list of items.
     */
    @GET("v1/owned/library")
    suspend fun getOwnedCollectionLibrary(): Response<NetworkResponse<OwnedCollectionDto?>?>

    @GET("v1/owned/premiums")
    suspend fun getOwnedPremiums(@QueryMap params: HashMap<String, String>): Response<NetworkResponse<List<OwnedPremiumDto>?>?>

    // The items of the user's subscriptions as one list (the discover section); the store's paged
    // list of the same items is NetworkService.getOwnedSubscriptionsByItemType (v1).
    @GET("v2/owned/subscriptions")
    suspend fun getOwnedSubscriptionsByItemType(@QueryMap params: HashMap<String, String>): Response<NetworkResponse<List<CatalogItemDto>?>?>

    /**
     * Sits under v1/offers instead of v1/owned, so the id is an offer id, not an owned item id.
     */
    @GET("v1/offers/{offerId}/validation")
    suspend fun getOfferValidationStatus(@Path("offerId") offerId: Int): Response<NetworkResponse<ValidatedOfferDto?>?>

    @GET("v1/owned/items/{itemId}/collections")
    suspend fun getUserCollectionsByItemId(@Path("itemId") itemId: Int): Response<NetworkResponse<List<UserCollectionDto>?>?>

    /**
     * The request object is the whole body. The reply has the same collection-list shape as
     * getUserCollectionsByItemId.
     */
    @PUT("v1/owned/items/{itemId}/collections")
    suspend fun updateItemUserCollections(
        @Path("itemId") itemId: Int,
        @Body request: UpdateUserCollectionRequest
    ): Response<NetworkResponse<List<UserCollectionDto>?>?>

    /**
     * Renaming reuses CreateUserCollectionRequest as the body and answers with the single updated
     * UserCollectionDto.
     */
    @PUT("v1/owned/collections/{collectionId}")
    suspend fun updateUserCollectionName(
        @Path("collectionId") collectionId: Int,
        @Body request: CreateUserCollectionRequest
    ): Response<NetworkResponse<UserCollectionDto?>?>

    @GET("v1/owned/collections")
    suspend fun getUserCollections(): Response<NetworkResponse<List<UserCollectionDto>?>?>

    @GET("v1/owned/collections/{collectionId}")
    suspend fun getUserCollection(@Path("collectionId") collectionId: Int): Response<NetworkResponse<UserCollectionDto?>?>

    /**
     * Unlike the rename call, the reply is only a MetaStatusMessageResponse, not a
     * UserCollectionDto.
     */
    @POST("v1/owned/collections")
    suspend fun createUserCollection(@Body request: CreateUserCollectionRequest): Response<MetaStatusMessageResponse?>

    /**
     * Removes the whole collection; deleteItemFromUserCollection below removes only one item from
     * it.
     */
    @DELETE("v1/owned/collections/{collectionId}")
    suspend fun deleteUserCollection(@Path("collectionId") collectionId: Int): Response<MetaStatusMessageResponse?>

    /**
     * Both ids go into the path: collectionId 3 and itemId 45 give DELETE
     * v1/owned/collections/3/items/45.
     */
    @DELETE("v1/owned/collections/{collectionId}/items/{itemId}")
    suspend fun deleteItemFromUserCollection(
        @Path("collectionId") collectionId: Int,
        @Path("itemId") itemId: Int
    ): Response<MetaStatusMessageResponse?>
}
