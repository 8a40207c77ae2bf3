/*
 * Gson request body that pairs an email and a password under matching JSON keys.
 */
package com.torberio.scoop.data.remote.requestBody.login

import com.google.gson.annotations.SerializedName

data class DeauthorizeRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String
)
