/*
 * Wraps stored app-open analytics records in one list, which Gson serializes as the app_opens
 * array.
 */
package com.torberio.scoop.data.remote.requestBody.internalAnalytics

import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsAppOpen
import com.google.gson.annotations.SerializedName

data class AnalyticsAppOpenBody(
    @SerializedName("app_opens")
    val appOpens: List<AnalyticsAppOpen>
)
