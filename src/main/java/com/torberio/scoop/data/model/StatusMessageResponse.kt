/*
 * Gson model for a "data" object holding a status and a message, both optional strings.
 */
package com.torberio.scoop.data.model

import com.google.gson.annotations.SerializedName

data class StatusMessageResponse(
    @SerializedName("data")
    val data: Data? = null,
) {
    data class Data(
        @SerializedName("status")
        val status: String? = null,
        @SerializedName("message")
        val message: String? = null
    )
}
