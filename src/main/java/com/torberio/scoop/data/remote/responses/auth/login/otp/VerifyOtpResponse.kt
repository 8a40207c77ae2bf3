/*
 * Gson keeps only the meta message and status from the OTP verification reply, ignoring other body
 * keys.
 */
package com.torberio.scoop.data.remote.responses.auth.login.otp

import com.google.gson.annotations.SerializedName

data class VerifyOtpResponse(
    @SerializedName("meta")
    val meta: Meta? = null
) {
    data class Meta(
        @SerializedName("message")
        val message: String? = null,
        @SerializedName("status")
        val status: Int? = null
    )
}
