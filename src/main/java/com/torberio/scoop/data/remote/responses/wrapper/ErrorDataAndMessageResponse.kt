/*
 * Models an error reply whose data field is typed Any, so its shape is whatever JSON Gson finds
 * there.
 */
package com.torberio.scoop.data.remote.responses.wrapper

import com.google.gson.annotations.SerializedName

data class ErrorDataAndMessageResponse(
    @SerializedName("data")
    val data: Any,

    @SerializedName("message")
    val message: String,

    @SerializedName("status_code")
    val statusCode: Int
)
