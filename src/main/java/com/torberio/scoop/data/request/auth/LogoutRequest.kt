/*
 * Logout body naming the device, the refresh token and the numeric user ID, serialized to
 * snake_case JSON keys.
 */
package com.torberio.scoop.data.request.auth

import com.google.gson.annotations.SerializedName

data class LogoutRequest(
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("user_id")
    val userId: Int
)
