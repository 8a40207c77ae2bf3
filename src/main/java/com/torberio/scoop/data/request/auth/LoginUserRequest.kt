/*
 * Login body sending an email and password plus a device_id, with each JSON key set by
 * SerializedName.
 */
package com.torberio.scoop.data.request.auth

import com.google.gson.annotations.SerializedName

data class LoginUserRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("device_id")
    val deviceId: String
)
