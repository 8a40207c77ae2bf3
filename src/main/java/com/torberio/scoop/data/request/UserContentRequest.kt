/*
 * Gson request body that sends a title and an author as JSON string fields.
 */
package com.torberio.scoop.data.request

import com.google.gson.annotations.SerializedName

data class UserContentRequest(
    @SerializedName("title")
    val title: String,
    @SerializedName("author")
    val author: String
)
