/*
 * Gson login request body that adds a one-time code, sent as otp_code, to the email and password.
 */
package com.torberio.scoop.data.remote.requestBody.login

import com.google.gson.annotations.SerializedName

data class VerifyOtpRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("otp_code")
    val otpCode: String
)
