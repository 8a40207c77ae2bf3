/*
 * Gson-mapped inner payload with meta, a typed results list and aggregations; any absent key
 * leaves its field null.
 */
package com.torberio.scoop.data.remote.responses.wrapper

import com.google.gson.annotations.SerializedName

data class WrapperInnerResponse<T>(
    @SerializedName("meta")
    val meta: Meta? = null,
    @SerializedName("results")
    val results: List<T>? = null,
    @SerializedName("aggregations")
    val aggregations: List<AggregationOld>? = null
)
