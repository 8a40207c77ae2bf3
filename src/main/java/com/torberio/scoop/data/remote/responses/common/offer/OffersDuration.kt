/*
 * Maps the JSON keys id and buffet_duration onto offerId and duration.
 */
package com.torberio.scoop.data.remote.responses.common.offer

import com.google.gson.annotations.SerializedName

data class OffersDuration(
    @SerializedName("id")
    val offerId: Int,
    @SerializedName("buffet_duration")
    val duration: String
)
