/*
 * Holds a deauthorize reply's data payload and its meta message and status; every field defaults
 * to null, so absent keys stay null.
 */
package com.torberio.scoop.data.remote.responses.auth.login.otp

import com.google.gson.annotations.SerializedName

data class OtpDeauthorizeResponse(
    @SerializedName("data")
    val `data`: OtpDeauthorizeResponseData? = null,
    @SerializedName("meta")
    val meta: Meta? = null
) {
    /**
     * This Meta is a separate type from VerifyOtpResponse.Meta despite identical fields.
     */
    data class Meta(
        @SerializedName("message")
        val message: String? = null,
        @SerializedName("status")
        val status: Int? = null
    )
}
