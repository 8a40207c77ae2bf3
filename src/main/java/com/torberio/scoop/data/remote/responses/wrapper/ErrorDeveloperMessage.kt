/*
 * Models an error body with a numeric status and error_code plus separate user_message and
 * developer_message strings, all required constructor parameters.
 */
package com.torberio.scoop.data.remote.responses.wrapper

import com.google.gson.annotations.SerializedName

data class ErrorDeveloperMessage(

    @SerializedName("status")
    val status: Int,

    @SerializedName("error_code")
    val errorCode: Int,

    @SerializedName("user_message")
    val userMessage: String,

    @SerializedName("developer_message")
    val developerMessage: String
)
