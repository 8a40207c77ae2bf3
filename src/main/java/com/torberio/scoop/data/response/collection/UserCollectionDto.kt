/*
 * Describes one user collection as Gson parses it, mapping snake_case keys onto camelCase
 * properties.
 */
package com.torberio.scoop.data.response.collection

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so an absent key leaves that property null.
 */
data class UserCollectionDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("user_id")
    val userId: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("item_covers")
    val itemCovers: List<String>? = null,
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("item_included")
    val itemIncluded: Boolean? = null,
)
