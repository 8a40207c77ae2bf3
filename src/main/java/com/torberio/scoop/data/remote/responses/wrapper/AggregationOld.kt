/*
 * Holds a named, typed list of AggregationDataOld entries; each field stays null when its JSON key
 * is missing.
 */
package com.torberio.scoop.data.remote.responses.wrapper

import com.google.gson.annotations.SerializedName

data class AggregationOld(
    @SerializedName("data")
    val data: List<AggregationDataOld>? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("type")
    val type: String? = null,
)
