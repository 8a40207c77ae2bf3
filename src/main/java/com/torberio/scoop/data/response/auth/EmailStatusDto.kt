/*
 * The registration status of an e-mail address (e.g. "registered", "unverified", "unregistered").
 */
package com.torberio.scoop.data.response.auth

import com.google.gson.annotations.SerializedName

data class EmailStatusDto(
    @SerializedName("status") val status: String? = null
)
