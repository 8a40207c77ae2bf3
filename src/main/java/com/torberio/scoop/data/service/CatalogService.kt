/*
 * Retrofit service of the catalog: product detail and preview file, search, recommendations,
 * brands and premium packages. Paths are relative to the API base URL (README, "Data and
 * backend").
 */
package com.torberio.scoop.data.service

import com.torberio.scoop.data.model.NetworkResponse
import com.torberio.scoop.data.model.NetworkResponseResults
import com.torberio.scoop.data.request.RecommendationRequest
import com.torberio.scoop.data.request.search.CatalogPackageRequest
import com.torberio.scoop.data.request.search.SearchCatalogRequest
import com.torberio.scoop.data.response.detail.DetailProductDto
import com.torberio.scoop.data.response.detail.PreviewBookDto
import com.torberio.scoop.data.response.discover.CatalogItemDto
import com.torberio.scoop.data.response.discover.VendorPublisherDto
import com.torberio.scoop.data.response.premiums.PremiumPackageDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every result is a nullable NetworkResponse or NetworkResponseResults whose data is nullable too,
 * so callers unwrap body(), the wrapper and its data in turn. An HTTP error still returns the
 * Response rather than throwing.
 */
interface CatalogService {

    /**
     * productId is a String path segment, and data is a list even for one product; a null or empty
     * list leaves nothing to show.
     */
    @GET("v1/catalog/items/{productId}")
    suspend fun getDetailProduct(@Path("productId") productId: String): Response<NetworkResponse<List<DetailProductDto>?>?>

    /**
     * fileId is an Int path segment, and the preview data may be null inside a successful
     * response.
     */
    @GET("v1/catalog/files/{fileId}/preview")
    suspend fun getFilePreviewBook(@Path("fileId") fileId: Int): Response<NetworkResponse<PreviewBookDto?>?>

    @POST("v1/catalog/search")
    suspend fun searchCatalog(@Body request: SearchCatalogRequest): Response<NetworkResponseResults<List<CatalogItemDto>?>?>

    /**
     * Uses the v2 path and CatalogItemDto, unlike the v1 method with the same name in
     * NetworkService.
     */
    @POST("v2/catalog/recommendations")
    suspend fun getRecommendationByCategory(@Body request: RecommendationRequest): Response<NetworkResponseResults<List<CatalogItemDto>?>?>

    /**
     * Takes only the id, with no extra query parameters, unlike
     * NetworkService.getRecommendationById.
     */
    @GET("v2/catalog/recommendations/{id}")
    suspend fun getCatalogRecommendationById(@Path("id") recommendationId: Int): Response<NetworkResponseResults<List<CatalogItemDto>?>?>

    /**
     * The list is paged by page, and item_type is a required String filter sent URL-encoded.
     */
    @GET("v1/catalog/brands")
    suspend fun getCatalogBrands(
        @Query("item_type") itemType: String,
        @Query("page") page: Int
    ): Response<NetworkResponse<List<VendorPublisherDto>?>?>

    @GET("v1/premiums")
    suspend fun getAllPremiumPackages(): Response<NetworkResponseResults<List<PremiumPackageDto>?>?>

    @POST("v1/premiums/catalog")
    suspend fun getCatalogPremiumPackage(@Body request: CatalogPackageRequest): Response<NetworkResponseResults<List<CatalogItemDto>?>?>
}
