/*
 * Carries paging details as required integers: the current page, the page size, and the total
 * counts of pages and results.
 */
package com.torberio.scoop.data.remote.responses.wrapper

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("current")
    val current: Int,
    @SerializedName("size")
    val size: Int,
    @SerializedName("total_pages")
    val totalPages: Int,
    @SerializedName("total_results")
    val totalResults: Int
)
