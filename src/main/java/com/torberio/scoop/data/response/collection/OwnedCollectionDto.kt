/*
 * Holds a collection response that Gson fills from three JSON arrays of the same item type.
 */
package com.torberio.scoop.data.response.collection

import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON leaves its list null.
 */
data class OwnedCollectionDto(
    @SerializedName("continue_reading")
    val continueReading: List<ItemOwnedCollectionDto>? = null,
    @SerializedName("owned")
    val owned: List<ItemOwnedCollectionDto>? = null,
    @SerializedName("premium")
    val premium: List<ItemOwnedCollectionDto>? = null
)
