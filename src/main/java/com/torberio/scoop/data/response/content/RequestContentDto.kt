/*
 * A title the user asked the store to add, with the state of the request.
 */
package com.torberio.scoop.data.response.content

import com.google.gson.annotations.SerializedName

data class RequestContentDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("created") val created: String? = null
)
