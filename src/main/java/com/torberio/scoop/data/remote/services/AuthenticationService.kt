/*
 * Retrofit service of the refresh client (no authenticator on it): token refresh and logout.
 */
package com.torberio.scoop.data.remote.services

import com.torberio.scoop.data.model.MetaStatusMessageResponse
import com.torberio.scoop.data.model.NetworkResponse
import com.torberio.scoop.data.remote.requestBody.auth.RefreshTokenBody
import com.torberio.scoop.data.remote.responses.auth.refreshToken.RefreshTokenResponse
import com.torberio.scoop.data.request.auth.LogoutRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Both calls return the raw Response, so an HTTP error status, such as a refused refresh, comes
 * back with isSuccessful false and an errorBody rather than as an exception.
 */
interface AuthenticationService {

    /**
     * The refresh result is read through NetworkResponse, while logout answers with
     * MetaStatusMessageResponse.
     */
    @POST("v1/auth/refresh")
    suspend fun refreshToken(@Body body: RefreshTokenBody): Response<NetworkResponse<RefreshTokenResponse>>

    @POST("v1/auth/logout")
    suspend fun logout(@Body request: LogoutRequest): Response<MetaStatusMessageResponse>
}
