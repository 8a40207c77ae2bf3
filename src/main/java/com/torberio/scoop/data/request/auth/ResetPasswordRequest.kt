/*
 * Password-reset body combining a token, a new password with its confirmation, and a device_id;
 * Gson writes each field under its SerializedName key.
 */
package com.torberio.scoop.data.request.auth

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequest(
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("confirm_password")
    val confirmPassword: String,
    @SerializedName("token")
    val token: String
)
