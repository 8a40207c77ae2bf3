/*
 * Wraps stored download analytics records in one list, which Gson serializes as the downloads
 * array.
 */
package com.torberio.scoop.data.remote.requestBody.internalAnalytics

import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsDownload
import com.google.gson.annotations.SerializedName

data class AnalyticsDownloadBody(
    @SerializedName("downloads")
    val download: List<AnalyticsDownload>
)
