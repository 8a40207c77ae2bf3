/*
 * Retrofit service of the store's shared lists: categories, latest items per type, the top
 * publishers, the publishers of a category, an author's or publisher's page and the blog posts.
 */
package com.torberio.scoop.data.service

import com.torberio.scoop.data.response.blog.BlogPostDto
import com.torberio.scoop.data.model.NetworkResponse
import com.torberio.scoop.data.response.detail.AuthorDetailDto
import com.torberio.scoop.data.response.detail.VendorDetailDto
import com.torberio.scoop.data.response.discover.CatalogItemDto
import com.torberio.scoop.data.response.discover.DiscoverCategoryDto
import com.torberio.scoop.data.response.discover.VendorPublisherDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every call is a GET that returns a nullable NetworkResponse with nullable data, so body(), the
 * wrapper and data each need a null check; an HTTP error comes back as the Response, not an
 * exception.
 */
interface GeneralService {

    /**
     * item_type is required and sent as a query parameter, the same filter name used by
     * getLatestItems and CatalogService.getCatalogBrands.
     */
    @GET("v1/categories")
    suspend fun getCategories(@Query("item_type") itemType: String): Response<NetworkResponse<List<DiscoverCategoryDto>?>?>

    @GET("v1/catalog/latest")
    suspend fun getLatestItems(@Query("item_type") itemType: String): Response<NetworkResponse<List<CatalogItemDto>?>?>

    @GET("v1/vendors/top")
    suspend fun getTopVendorPublishers(): Response<NetworkResponse<List<VendorPublisherDto>?>?>

    /**
     * This takes an Int id, while getCategories returns DiscoverCategoryDto with a nullable id, so
     * a null id has to be handled before calling.
     */
    @GET("v1/categories/{categoryId}/vendors")
    suspend fun getCategoryVendorPublishers(@Path("categoryId") categoryId: Int): Response<NetworkResponse<List<VendorPublisherDto>?>?>

    /**
     * slug goes into the path URL-encoded by Retrofit, so spaces or other reserved characters in
     * it are escaped instead of changing the path.
     */
    @GET("v1/authors/{slug}")
    suspend fun getAuthorDetail(@Path("slug") slug: String): Response<NetworkResponse<AuthorDetailDto?>?>

    @GET("v1/vendors/{slug}")
    suspend fun getVendorDetail(@Path("slug") slug: String): Response<NetworkResponse<VendorDetailDto?>?>

    /**
     * There is no paging parameter, so the whole list arrives in one call.
     */
    @GET("v1/blog/posts")
    suspend fun getBlogPosts(): Response<NetworkResponse<List<BlogPostDto>?>?>
}
