/*
 * Request body wrapping a single email address under the JSON key email.
 */
package com.torberio.scoop.data.request.auth

import com.google.gson.annotations.SerializedName

data class EmailRequest(
    @SerializedName("email")
    val email: String
)
