/*
 * Holds the access and refresh token pair that Gson reads from a token-refresh reply.
 */
package com.torberio.scoop.data.remote.responses.auth.refreshToken

import com.google.gson.annotations.SerializedName

data class RefreshTokenResponse(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("refresh_token")
    val refreshToken: String
)
