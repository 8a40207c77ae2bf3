/*
 * Maps the JSON key error onto message; status is a string here, and every field has a default.
 */
package com.torberio.scoop.data.remote.responses.wrapper

import com.google.gson.annotations.SerializedName

data class ErrorMessageAndStatusResponse(
    @SerializedName("error_code")
    val errorCode: Int = 0,

    @SerializedName("error")
    val message: String = "",

    @SerializedName("status")
    val status: String = ""
)
