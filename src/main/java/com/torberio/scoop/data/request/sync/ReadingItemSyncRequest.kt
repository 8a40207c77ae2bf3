/*
 * The reading session of one item: the page it opened at, the current and the closing page, and
 * the position selector in the text.
 */
package com.torberio.scoop.data.request.sync

import com.google.gson.annotations.SerializedName

data class ReadingItemSyncRequest(
    @SerializedName("item_id") val itemId: Int,
    @SerializedName("opening_page") val openingPage: Int,
    @SerializedName("current_page") val currentPage: Int,
    @SerializedName("closed_page") val closedPage: Int,
    @SerializedName("selector") val selector: String
)
