/*
 * The reading positions of several items, sent in one request.
 */
package com.torberio.scoop.data.request.sync

import com.google.gson.annotations.SerializedName

data class ReadingBulkSyncRequest(
    @SerializedName("request_data") val requestData: List<PageSyncRequest>
) {
    data class PageSyncRequest(
        @SerializedName("item_id") val itemId: Int,
        @SerializedName("page") val page: Int,
        @SerializedName("selector") val selector: String
    )
}
