/*
 * Error body of the auth endpoints in the newer shape: an error object with the code and message.
 */
package com.torberio.scoop.data.response.auth

import com.google.gson.annotations.SerializedName

data class AuthErrorResponseV2(
    @SerializedName("error") val error: Error? = null
) {
    data class Error(
        @SerializedName("code") val code: Int? = null,
        @SerializedName("message") val message: String? = null
    )
}
