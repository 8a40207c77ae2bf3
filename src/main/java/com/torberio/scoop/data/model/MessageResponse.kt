/*
 * A body that carries only a message and a status code (password and e-mail actions).
 */
package com.torberio.scoop.data.model

import com.google.gson.annotations.SerializedName

data class MessageResponse(
    @SerializedName("message") val message: String? = null,
    @SerializedName("status_code", alternate = ["status"]) val statusCode: Int? = null
)
