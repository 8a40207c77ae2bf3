/*
 * Gson body with one email field, giving the same JSON shape as EmailRequest.
 */
package com.torberio.scoop.data.request.auth

import com.google.gson.annotations.SerializedName

data class ForgotPasswordRequest(
    @SerializedName("email")
    val email: String
)
