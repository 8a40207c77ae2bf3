/*
 * Links a buffet offer id and its duration text to the offer details nested under "offer".
 */
package com.torberio.scoop.data.remote.responses.common.offer

import com.google.gson.annotations.SerializedName

data class OfferBuffet(
    @SerializedName("buffet_duration")
    val buffetDuration: String,
    @SerializedName("offer")
    val offers: Offers,
    @SerializedName("offer_buffet_id")
    val offerBuffetId: Int
)
