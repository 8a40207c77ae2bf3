/*
 * Request body naming a new user collection, serialized by Gson as JSON.
 */
package com.torberio.scoop.data.request

import com.google.gson.annotations.SerializedName

data class CreateUserCollectionRequest(
    @SerializedName("name")
    val name: String
)
