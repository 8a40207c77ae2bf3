/*
 * Generic Gson envelope: the payload of type T sits at the top level beside meta and aggregations,
 * and each key may be missing, leaving null.
 */
package com.torberio.scoop.data.model

import com.google.gson.annotations.SerializedName

data class NetworkResponse<T>(
    @SerializedName("data", alternate = ["results", "result"])
    val data: T? = null,
    @SerializedName("meta", alternate = ["metadata"])
    val meta: Meta? = null,
    @SerializedName("aggregations")
    val aggregation: List<AggregationResponse>? = null
) {
    data class Meta(
        @SerializedName("message")
        val message: String? = null,
        @SerializedName("status", alternate = ["code"])
        val status: Int? = null,
        @SerializedName("total_pages", alternate = ["offset"])
        val totalPages: Int? = null,
        @SerializedName("total_results")
        val totalResults: Int? = null
    )
}
