/*
 * Retrofit service of the public client: store lists and banners, search suggestions, wishlist,
 * owned premiums, checkout and payment, profile updates, account deletion, newsletter and device
 * deauthorization. Paths are relative to the API base URL (see README, "Data and backend").
 */
package com.torberio.scoop.data.remote.services

import com.torberio.scoop.data.model.MetaStatusMessageResponse
import com.torberio.scoop.data.remote.requestBody.login.DeauthorizeRequest
import com.torberio.scoop.data.remote.requestBody.login.VerifyOtpRequest
import com.torberio.scoop.data.remote.requestBody.payment.checkout.CheckoutPlatformBody
import com.torberio.scoop.data.remote.requestBody.payment.processPayment.CheckoutPlatformProcessPaymentBody
import com.torberio.scoop.data.remote.requestBody.payment.validate.ValidatePaymentBody
import com.torberio.scoop.data.remote.requestBody.profile.DeleteAccountBody
import com.torberio.scoop.data.remote.requestBody.profile.UpdateProfileBody
import com.torberio.scoop.data.remote.requestBody.profile.UserBirthdateGenderUpdate
import com.torberio.scoop.data.remote.responses.auth.login.otp.OtpDeauthorizeResponse
import com.torberio.scoop.data.remote.responses.auth.login.otp.VerifyOtpResponse
import com.torberio.scoop.data.remote.responses.category.premium.catalog.ItemCatalogResponse
import com.torberio.scoop.data.remote.responses.detailProduct.premium.OwnedPremiumActiveResponse
import com.torberio.scoop.data.remote.responses.payment.checkout.CheckoutPlatformResponse
import com.torberio.scoop.data.remote.responses.common.offer.OffersDuration
import com.torberio.scoop.data.remote.responses.payment.google.ValidatePaymentResponse
import com.torberio.scoop.data.remote.responses.search.SearchSuggestionsResponse
import com.torberio.scoop.data.remote.responses.transaction.HistoryTransactionResponse
import com.torberio.scoop.data.remote.responses.wrapper.EmptyDataResponse
import com.torberio.scoop.data.remote.responses.wrapper.MessageStatusResponse
import com.torberio.scoop.data.remote.responses.wrapper.StatusOnlyResponse
import com.torberio.scoop.data.remote.responses.wrapper.WrapperOuterResponse
import com.torberio.scoop.data.remote.responses.wrapper.WrapperOuterWithMetaResponse
import com.torberio.scoop.data.remote.responses.wrapper.WrapperOuterWithMetaSingleResponse
import com.torberio.scoop.data.remote.responses.wrapper.WrapperResponse
import com.torberio.scoop.data.request.FreeBooksRequest
import com.torberio.scoop.data.request.LatestPublishedRequest
import com.torberio.scoop.data.request.RecommendationRequest
import com.torberio.scoop.data.response.profile.UserProfileDto
import okhttp3.MultipartBody
import okhttp3.RequestBody
import com.torberio.scoop.data.remote.responses.home.banners.PremiumBannersResponse
import com.torberio.scoop.data.request.search.SearchCatalogRequest
import com.torberio.scoop.data.remote.responses.detailProduct.DetailProductResponse
import com.torberio.scoop.data.remote.responses.home.banners.HomepageBannersResponse
import retrofit2.http.DELETE
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Each method is a suspend Retrofit call that returns the raw Response. An HTTP error status comes
 * back with isSuccessful false and an errorBody instead of throwing, while a transport failure
 * such as NoInternetException is thrown. The wrappers differ by endpoint (WrapperOuterResponse,
 * WrapperOuterWithMetaResponse, WrapperResponse and the status-only types), so each result has to
 * be read through the wrapper named in its own signature.
 */
interface NetworkService {

    // Store lists: each page is data.results with data.meta.total_pages.
    @GET("v1/catalog/popular")
    suspend fun getPopularBooks(@QueryMap params: HashMap<String, String>): Response<WrapperOuterResponse<DetailProductResponse>>

    /**
     * type is inserted into the path URL-encoded. A caller that omits body sends
     * LatestPublishedRequest() with that class's own defaults; Kotlin builds that default before
     * the proxied call, so Retrofit still gets a non-null body.
     */
    @POST("v1/catalog/latest/{type}")
    suspend fun getLatestItemsByItemType(
        @Path("type") type: String,
        @Body body: LatestPublishedRequest = LatestPublishedRequest()
    ): Response<WrapperOuterResponse<DetailProductResponse>>

    /**
     * The free list takes its filters in a JSON body, where the popular list takes them as query
     * parameters.
     */
    @POST("v1/catalog/free")
    suspend fun getFreeBooks(@Body body: FreeBooksRequest): Response<WrapperOuterResponse<DetailProductResponse>>

    /**
     * Selects recommendations by a category body on the v1 path; CatalogService has a method with
     * the same name on the v2 path that returns a different wrapper and item type.
     */
    @POST("v1/catalog/recommendations")
    suspend fun getRecommendationByCategory(@Body body: RecommendationRequest): Response<WrapperOuterResponse<ItemCatalogResponse>>

    /**
     * id goes into the path, and each map entry is appended as a URL-encoded key=value query
     * parameter; an empty map sends the path alone.
     */
    @GET("v1/catalog/recommendations/{id}")
    suspend fun getRecommendationById(
        @Path("id") id: Int,
        @QueryMap params: HashMap<String, String>
    ): Response<WrapperOuterResponse<ItemCatalogResponse>>

    /**
     * The items are ItemCatalogResponse, not the DetailProductResponse of the popular, latest and
     * free lists, so the two kinds of list need separate mapping.
     */
    @GET("v1/catalog/fiction-most-read")
    suspend fun getFictionMostRead(@QueryMap params: HashMap<String, String>): Response<WrapperOuterResponse<ItemCatalogResponse>>

    @GET("v1/catalog/most-purchased-magazines")
    suspend fun getMostPurchasedMagazine(@QueryMap params: HashMap<String, String>): Response<WrapperOuterResponse<ItemCatalogResponse>>

    /**
     * Uses the same WrapperOuterResponse shape as the store lists, not the metadata wrapper that
     * the owned premiums below use.
     */
    @GET("v1/owned/subscriptions")
    suspend fun getOwnedSubscriptionsByItemType(@QueryMap params: HashMap<String, String>): Response<WrapperOuterResponse<ItemCatalogResponse>>

    /**
     * Takes no parameters: the whole banner set comes in one call, with no paging.
     */
    @GET("v1/banners/homepage")
    suspend fun getHomepageBanners(): Response<WrapperOuterResponse<HomepageBannersResponse>>

    @GET("v1/banners/premium")
    suspend fun getPremiumBanners(): Response<WrapperOuterResponse<PremiumBannersResponse>>

    /**
     * Same path as CatalogService.searchCatalog, but this one parses the hits as
     * DetailProductResponse inside WrapperOuterResponse, where that one uses CatalogItemDto inside
     * NetworkResponseResults.
     */
    @POST("v1/catalog/search")
    suspend fun searchCatalog(@Body request: SearchCatalogRequest): Response<WrapperOuterResponse<DetailProductResponse>>

    /**
     * query is sent as q, URL-encoded by Retrofit; an empty string still sends q with an empty
     * value.
     */
    @GET("v1/search/suggestions")
    suspend fun getSearchSuggestion(@Query("q") query: String): Response<WrapperOuterResponse<SearchSuggestionsResponse>>

    // Wishlist
    @POST("v1/wishlist")
    suspend fun addWishlist(@Body body: RequestBody): Response<MessageStatusResponse>

    /**
     * Answers with StatusOnlyResponse, while adding and the single lookup answer with
     * MessageStatusResponse.
     */
    @DELETE("v1/wishlist/{id}")
    suspend fun deleteWishlistById(@Path("id") id: Int): Response<StatusOnlyResponse>

    /** 200 while the item is in the wishlist, 404 when it is not. */
    @GET("v1/wishlist/{id}")
    suspend fun getWishlistById(@Path("id") id: Int): Response<MessageStatusResponse>

    /**
     * page and limit are both required here and are sent as plain integers, unlike the QueryMap
     * lists above.
     */
    @GET("v1/wishlist")
    suspend fun getAllWishlist(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Response<WrapperOuterResponse<DetailProductResponse>>

    // Owned premium packages: data is the page, metadata.total_pages the count.
    @GET("v1/owned/premiums?status=all")
    suspend fun getOwnedPremiumsAll(@Query("page") page: Int): Response<WrapperOuterWithMetaResponse<OwnedPremiumActiveResponse>>

    /**
     * The status filter is fixed in the relative URL and Retrofit appends page after it, so page 2
     * requests v1/owned/premiums?status=active&page=2. This method and its two siblings differ
     * only in that filter value.
     */
    @GET("v1/owned/premiums?status=active")
    suspend fun getOwnedPremiumsActive(@Query("page") page: Int): Response<WrapperOuterWithMetaResponse<OwnedPremiumActiveResponse>>

    @GET("v1/owned/premiums?status=expired")
    suspend fun getOwnedPremiumsExpired(@Query("page") page: Int): Response<WrapperOuterWithMetaResponse<OwnedPremiumActiveResponse>>

    // Orders, checkout and payment
    @GET("v1/orders/{orderId}")
    suspend fun getOrderById(@Path("orderId") orderId: Long): Response<WrapperOuterWithMetaResponse<HistoryTransactionResponse>>

    /**
     * duration goes into the path as a number, so 12 requests v1/offers/duration/12.
     */
    @GET("v1/offers/duration/{duration}")
    suspend fun getPackageDuration(@Path("duration") packageDuration: Int): Response<WrapperOuterResponse<OffersDuration>>

    @POST("v1/checkout")
    suspend fun postCheckoutPlatform(@Body body: CheckoutPlatformBody): Response<WrapperOuterWithMetaSingleResponse<CheckoutPlatformResponse>>

    @POST("v1/checkout/process-payment")
    suspend fun postCheckoutPlatformProcessPayment(@Body body: CheckoutPlatformProcessPaymentBody): Response<MessageStatusResponse>

    /**
     * Returns ValidatePaymentResponse directly, with no outer wrapper type, unlike most calls in
     * this interface.
     */
    @POST("v1/payments/google/validate")
    suspend fun postValidateGooglePayment(@Body body: ValidatePaymentBody): Response<ValidatePaymentResponse>

    // Profile and account
    @PUT("v1/users/{userId}")
    suspend fun updateUserProfile(
        @Path("userId") userId: Int,
        @Body body: UpdateProfileBody
    ): Response<WrapperResponse<UserProfileDto>>

    /**
     * Addresses the user by numeric id in the path, as updateUserProfile does; the picture upload
     * and account deletion below use the me path and take no id.
     */
    @PUT("v1/users/{userId}/birthdate-gender")
    suspend fun updateBirthdateAndGender(
        @Path("userId") userId: Int,
        @Body body: UserBirthdateGenderUpdate
    ): Response<WrapperResponse<UserProfileDto>>

    @Multipart
    @POST("v1/users/me/picture")
    suspend fun updateProfilePicture(@Part picture: MultipartBody.Part): Response<WrapperResponse<UserProfileDto>>

    @HTTP(method = "DELETE", path = "v1/users/me", hasBody = true)
    suspend fun deleteAccount(@Body body: DeleteAccountBody): Response<EmptyDataResponse>

    /**
     * The RequestBody is sent as built, with its own content type, bypassing the JSON converter;
     * addWishlist takes its body the same way.
     */
    @POST("v1/newsletter")
    suspend fun subscribeNewsletter(@Body request: RequestBody): Response<MetaStatusMessageResponse>

    // Device limit: OTP deauthorization of the other devices
    @POST("v1/auth/deauthorize")
    suspend fun requestDeauthorize(@Body request: DeauthorizeRequest): Response<OtpDeauthorizeResponse>

    /**
     * This is the second step of the OTP flow that requestDeauthorize starts, and it uses its own
     * request and response types.
     */
    @POST("v1/auth/deauthorize/verify")
    suspend fun verifyOtpDeauthorize(@Body request: VerifyOtpRequest): Response<VerifyOtpResponse>
}
