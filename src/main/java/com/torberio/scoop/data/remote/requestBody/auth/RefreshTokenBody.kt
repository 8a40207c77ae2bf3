/*
 * Gson request body that sends the refresh token under the refresh_token key.
 */
package com.torberio.scoop.data.remote.requestBody.auth

import com.google.gson.annotations.SerializedName

data class RefreshTokenBody(
    @SerializedName("refresh_token")
    val refreshToken: String
)
