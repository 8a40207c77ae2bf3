/*
 * Gson maps a brand's JSON link, numeric id, title and nested vendor object onto this immutable
 * record.
 */
package com.torberio.scoop.data.remote.responses.common.brand

import com.torberio.scoop.data.remote.responses.common.vendor.Vendor
import com.google.gson.annotations.SerializedName

data class Brand(
    @SerializedName("href")
    val href: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("vendor")
    val vendor: Vendor
)
