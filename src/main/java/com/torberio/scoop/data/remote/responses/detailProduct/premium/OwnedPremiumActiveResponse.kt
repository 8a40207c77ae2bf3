/*
 * Gson fills this class from JSON for an owned premium buffet, with its status, user id, nested
 * OfferBuffet and end of validity.
 */
package com.torberio.scoop.data.remote.responses.detailProduct.premium

import com.torberio.scoop.data.remote.responses.common.offer.OfferBuffet
import com.google.gson.annotations.SerializedName

/**
 * validTo keeps the raw valid_to text; nothing here parses it as a date.
 */
data class OwnedPremiumActiveResponse(
    @SerializedName("buffet_status")
    val buffetStatus: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("offer_buffet")
    val offerBuffet: OfferBuffet,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("valid_to")
    val validTo: String
)
