/*
 * A category of an item type, matched by slug against the built-in top categories.
 */
package com.torberio.scoop.data.response.discover

import com.google.gson.annotations.SerializedName

data class DiscoverCategoryDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("slug") val slug: String? = null
)
