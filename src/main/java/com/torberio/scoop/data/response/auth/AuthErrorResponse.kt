/*
 * Error body of the auth endpoints in the legacy shape: meta with the code and message, and for a
 * login refused by the device limit, how many devices the account may use.
 */
package com.torberio.scoop.data.response.auth

import com.google.gson.annotations.SerializedName

data class AuthErrorResponse(
    @SerializedName("meta") val meta: Meta? = null,
    @SerializedName("max_device") val maxDevice: Int? = null
) {
    data class Meta(
        @SerializedName("code") val code: Int? = null,
        @SerializedName("message") val message: String? = null
    )
}
