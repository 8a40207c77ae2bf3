/*
 * Gson-mapped response holding failed, successful and total counts, with per-failure details
 * listed separately.
 */
package com.torberio.scoop.data.response.reading

import com.google.gson.annotations.SerializedName

data class SyncReadingDataDto(
    @SerializedName("failed_data")
    val failedData : Int? = null,
    @SerializedName("failed_data_detail")
    val failedDataDetail: List<FailedDataDetail>? = null,
    @SerializedName("success_data")
    val successData : Int? = null,
    @SerializedName("total_data")
    val totalData : Int? = null
) {
    /**
     * Identifies one failed entry by item_id and page; either stays null when omitted.
     */
    data class FailedDataDetail(
        @SerializedName("item_id")
        val itemId: Int? = null,
        @SerializedName("page")
        val page: Int? = null
    )
}
