/*
 * Gson-mapped request body for a paged, sorted catalog query.
 */
package com.torberio.scoop.data.request.search

import com.google.gson.annotations.SerializedName

/**
 * Defaults give page 1 of 24 items sorted by publish_date in descending order, with a filters list
 * holding one default SearchFilterRequest.
 */
data class CatalogPackageRequest(
    @SerializedName("limit")
    val limit: Int = 24,
    @SerializedName("orderBy")
    val orderBy: String = "desc",
    @SerializedName("page")
    val page: Int = 1,
    @SerializedName("sortBy")
    val sortBy: String = "publish_date",
    @SerializedName("filters")
    val filters: List<SearchFilterRequest> = listOf(
        SearchFilterRequest()
    ),
    @SerializedName("query")
    val query: String = "",
)
