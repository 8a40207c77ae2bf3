/*
 * Gson envelope that nests one level deeper than NetworkResponse: the top-level "data" object
 * holds results, meta and aggregations. No keys here have alternates, so only these exact names
 * are read.
 */
package com.torberio.scoop.data.model

import com.google.gson.annotations.SerializedName

data class NetworkResponseResults<T>(
    @SerializedName("data")
    val data: Data<T>? = null,
) {
    /**
     * Callers reach the payload through data?.results, which is null if either level is missing.
     */
    data class Data<T>(
        @SerializedName("results")
        val results: T? = null,
        @SerializedName("meta")
        val meta: Meta? = null,
        @SerializedName("aggregations")
        val aggregation: List<AggregationResponse>? = null
    ) {
        /**
         * Same fields as NetworkResponse.Meta, but status and total_pages accept no alternate key
         * names.
         */
        data class Meta(
            @SerializedName("message")
            val message: String? = null,
            @SerializedName("status")
            val status: Int? = null,
            @SerializedName("total_pages")
            val totalPages: Int? = null,
            @SerializedName("total_results")
            val totalResults: Int? = null
        )
    }
}
