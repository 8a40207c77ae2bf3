/*
 * Paged free-books query; defaults ask for page 1, ten items sorted by publish_date descending,
 * plus one price_idr filter.
 */
package com.torberio.scoop.data.request

import com.google.gson.annotations.SerializedName

data class FreeBooksRequest(
    @SerializedName("limit") val limit: Int = 10,
    @SerializedName("orderBy") val orderBy: String = "desc",
    @SerializedName("page") val page: Int = 1,
    @SerializedName("sortBy") val sortBy: String = "publish_date",
    @SerializedName("filters") val filters: List<FilterRequest> = listOf(FilterRequest())
) {
    /**
     * Property category serializes under the key price_idr, not category.
     */
    data class FilterRequest(
        @SerializedName("price_idr") val category: String = "0,0"
    )
}
