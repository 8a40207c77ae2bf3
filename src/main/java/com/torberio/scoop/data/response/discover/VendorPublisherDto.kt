/*
 * A publisher (vendor) as the store lists it.
 */
package com.torberio.scoop.data.response.discover

import com.google.gson.annotations.SerializedName

data class VendorPublisherDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("image") val image: String? = null
)
