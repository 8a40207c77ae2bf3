/*
 * One facet of a search or list answer (e.g. categories, price ranges) with the count per value.
 */
package com.torberio.scoop.data.model

import com.google.gson.annotations.SerializedName

data class AggregationResponse(
    @SerializedName("name") val name: String? = null,
    @SerializedName("data") val data: List<CountValue>? = null
) {
    data class CountValue(
        @SerializedName("count") val count: Int? = null,
        @SerializedName("value") val value: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("from") val from: Int? = null,
        @SerializedName("to") val to: Int? = null
    )
}
