/*
 * Retrofit service of the user account: sign-in and registration, passwords, profile, reading
 * streaks and reading-position sync, content requests and coupons. Paths are relative to the API
 * base URL (see README, "Data and backend").
 */
package com.torberio.scoop.data.service

import com.torberio.scoop.data.model.MessageResponse
import com.torberio.scoop.data.model.MetaStatusMessageResponse
import com.torberio.scoop.data.model.NetworkResponse
import com.torberio.scoop.data.request.ClaimCouponRequest
import com.torberio.scoop.data.request.UserContentRequest
import com.torberio.scoop.data.request.auth.ChangePasswordRequest
import com.torberio.scoop.data.request.auth.EmailRequest
import com.torberio.scoop.data.request.auth.ForgotPasswordRequest
import com.torberio.scoop.data.request.auth.LoginUserRequest
import com.torberio.scoop.data.request.auth.LogoutRequest
import com.torberio.scoop.data.request.auth.ResetPasswordRequest
import com.torberio.scoop.data.request.sync.ReadingBulkSyncRequest
import com.torberio.scoop.data.request.sync.ReadingItemSyncRequest
import com.torberio.scoop.data.response.auth.EmailStatusDto
import com.torberio.scoop.data.response.auth.LoginUserDto
import com.torberio.scoop.data.response.auth.VerificationEmailDto
import com.torberio.scoop.data.response.content.RequestContentDto
import com.torberio.scoop.data.response.profile.UserProfileDto
import com.torberio.scoop.data.response.reading.ReadingDataItemDto
import com.torberio.scoop.data.response.reading.SyncReadingDataDto
import com.torberio.scoop.data.response.streaks.ReadingStreaksDto
import com.torberio.scoop.data.request.FavoriteCategoriesRequest
import com.torberio.scoop.data.response.discover.DiscoverCategoryDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Each call returns the raw Retrofit Response, so an error status arrives as a response with a
 * null body rather than as an exception. Calls that return data wrap it in NetworkResponse. The
 * others answer with MessageResponse or MetaStatusMessageResponse, with nothing to read beyond
 * that reply.
 */
interface UserService {

    @POST("v1/auth/login")
    suspend fun loginUser(@Body request: LoginUserRequest): Response<NetworkResponse<LoginUserDto?>?>

    /**
     * Registration sends only an EmailRequest, the same body type as the verification-email and
     * email-status calls, and gets back a plain MessageResponse.
     */
    @POST("v1/auth/register")
    suspend fun registerUser(@Body request: EmailRequest): Response<MessageResponse?>

    @POST("v1/auth/verification-email")
    suspend fun sendVerificationEmail(@Body request: EmailRequest): Response<NetworkResponse<VerificationEmailDto?>?>

    /**
     * A POST with the address in the body, not a GET, so the email never appears in the request
     * URL.
     */
    @POST("v1/auth/email-status")
    suspend fun checkEmailRegisterStatus(@Body request: EmailRequest): Response<NetworkResponse<EmailStatusDto?>?>

    @POST("v1/auth/forgot-password")
    suspend fun forgotUserPassword(@Body request: ForgotPasswordRequest): Response<MessageResponse?>

    @POST("v1/auth/reset-password")
    suspend fun resetUserPassword(@Body request: ResetPasswordRequest): Response<MessageResponse?>

    /**
     * Unlike the forgot and reset calls under v1/auth, this one is a PUT on the signed-in user's
     * own resource.
     */
    @PUT("v1/users/me/password")
    suspend fun changePassword(@Body request: ChangePasswordRequest): Response<MessageResponse?>

    @POST("v1/auth/logout")
    suspend fun userLogout(@Body request: LogoutRequest): Response<MetaStatusMessageResponse?>

    @GET("v1/users/me")
    suspend fun getUserProfile(): Response<NetworkResponse<UserProfileDto?>?>

    @GET("v1/users/me/streaks")
    suspend fun getUserReadingStreaks(): Response<NetworkResponse<ReadingStreaksDto?>?>

    /**
     * A POST with no body. It answers with the same ReadingStreaksDto type as
     * getUserReadingStreaks, so the caller can use the reply directly.
     */
    @POST("v1/users/me/streaks/daily")
    suspend fun achieveDailyReadingStreaks(): Response<NetworkResponse<ReadingStreaksDto?>?>

    /**
     * The single-item sync answers only with a status, while bulkSyncUserReadingData returns a
     * SyncReadingDataDto payload.
     */
    @POST("v1/users/me/readings/sync")
    suspend fun syncItemReadingData(@Body request: ReadingItemSyncRequest): Response<MetaStatusMessageResponse?>

    @POST("v1/users/me/readings/bulk-sync")
    suspend fun bulkSyncUserReadingData(@Body request: ReadingBulkSyncRequest): Response<NetworkResponse<SyncReadingDataDto?>?>

    /**
     * The item id goes into the path: itemId 7 reads v1/users/me/readings/7.
     */
    @GET("v1/users/me/readings/{itemId}")
    suspend fun getReadingDataByItemId(@Path("itemId") itemId: Int): Response<NetworkResponse<ReadingDataItemDto?>?>

    @POST("v1/users/me/content-requests")
    suspend fun userRequestContent(@Body request: UserContentRequest): Response<MetaStatusMessageResponse?>

    /**
     * Both values go into the query string: page 2 with limit 20 requests
     * v1/users/me/content-requests?page=2&limit=20.
     */
    @GET("v1/users/me/content-requests")
    suspend fun getAllRequestContent(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Response<NetworkResponse<List<RequestContentDto>?>?>

    @POST("v1/users/me/coupons")
    suspend fun claimCouponCorporatePackage(@Body request: ClaimCouponRequest): Response<MetaStatusMessageResponse?>

    /**
     * Served from v1/categories rather than v1/users/me; saveFavoriteCategories below writes the
     * user's choice back with a PUT.
     */
    @GET("v1/categories")
    suspend fun getCategories(): Response<NetworkResponse<List<DiscoverCategoryDto>?>?>

    @PUT("v1/users/me/favorite-categories")
    suspend fun saveFavoriteCategories(@Body request: FavoriteCategoriesRequest): Response<MetaStatusMessageResponse?>
}
