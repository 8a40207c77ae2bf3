/*
 * Paged recommendation query with the same ten-item, publish_date-descending defaults; filters has
 * no default, so every caller must pass a list.
 */
package com.torberio.scoop.data.request

import com.google.gson.annotations.SerializedName

data class RecommendationRequest(
    @SerializedName("limit") val limit: Int = 10,
    @SerializedName("orderBy") val orderBy: String = "desc",
    @SerializedName("page") val page: Int = 1,
    @SerializedName("sortBy") val sortBy: String = "publish_date",
    @SerializedName("filters") val filters: List<FilterRequest>
) {
    /**
     * Each filter needs a category slug, while itemType may be left at its default.
     */
    data class FilterRequest(
        @SerializedName("category_slug") val categorySlug: String,
        @SerializedName("item_type") val itemType: String = "",
    )
}
