/*
 * The data of a successful login: the token pair and the user's basic profile.
 */
package com.torberio.scoop.data.response.auth

import com.google.gson.annotations.SerializedName

data class LoginUserDto(
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("refresh_token") val refreshToken: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("is_first_login") val isFirstLogin: Boolean? = null
)
