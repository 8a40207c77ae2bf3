/*
 * Gson envelope of typed data and an integer status_code; message is filled from either the
 * message or the status key.
 */
package com.torberio.scoop.data.remote.responses.wrapper

import com.google.gson.annotations.SerializedName

data class WrapperResponse<T>(
    @SerializedName("data")
    val data: T,
    @SerializedName(value = "message", alternate = ["status"])
    val message: String?,
    @SerializedName("status_code")
    val statusCode: Int
)
