/*
 * Gson maps the analytics counter keys onto three nullable Int fields; a missing key leaves null.
 */
package com.torberio.scoop.data.remote.responses.analytics

import com.google.gson.annotations.SerializedName

data class AnalyticsRecordedResponse(
    @SerializedName("app_opens")
    val appOpens: Int?,
    @SerializedName("downloads")
    val downloads: Int?,
    @SerializedName("pageviews")
    val pageViews: Int?,
)
