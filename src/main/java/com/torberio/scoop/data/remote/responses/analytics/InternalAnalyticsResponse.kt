/*
 * Gson reads the analytics counters nested under the recorded key.
 */
package com.torberio.scoop.data.remote.responses.analytics

import com.google.gson.annotations.SerializedName

data class InternalAnalyticsResponse(
    @SerializedName("recorded")
    val recorded: AnalyticsRecordedResponse,
)
