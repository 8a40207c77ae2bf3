/*
 * Wraps stored reading analytics records in one list, which Gson serializes as the pageviews
 * array.
 */
package com.torberio.scoop.data.remote.requestBody.internalAnalytics

import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsReading
import com.google.gson.annotations.SerializedName

data class AnalyticsReadingBody(
    @SerializedName("pageviews")
    val pageViews: List<AnalyticsReading>
)
