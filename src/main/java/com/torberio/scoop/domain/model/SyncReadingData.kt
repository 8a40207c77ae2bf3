/*
 * Result of a reading-data sync: success, failure and total counts, plus the item and page of each
 * failure.
 */
package com.torberio.scoop.domain.model

data class SyncReadingData(
    val failedData: Int,
    val failedDataDetail: List<FailedDataDetail>,
    val successData: Int,
    val totalData: Int,
) {
    data class FailedDataDetail(
        val itemId: Int,
        val page: Int,
    )
}
