/*
 * Gson maps a vendor JSON object's href, id and title onto these immutable properties.
 */
package com.torberio.scoop.data.remote.responses.common.vendor

import com.google.gson.annotations.SerializedName

data class Vendor(
    @SerializedName("href")
    val href: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String
)
