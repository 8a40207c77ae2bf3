/*
 * A premium package the user owns, with its state and end date.
 */
package com.torberio.scoop.data.response.premiums

import com.google.gson.annotations.SerializedName

/**
 * buffetStatus is a plain String, not an enum, so unknown values pass through unchanged; validTo
 * is kept as the raw String.
 */
data class OwnedPremiumDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("buffet_status") val buffetStatus: String? = null,
    @SerializedName("offer_buffet") val offerBuffet: OfferBuffetDto? = null,
    @SerializedName("valid_to") val validTo: String? = null
) {
    /**
     * buffetDuration is a String, unlike the Int duration that getPackageDuration takes.
     */
    data class OfferBuffetDto(
        @SerializedName("buffet_duration") val buffetDuration: String? = null,
        @SerializedName("offer") val offer: OfferDto? = null
    )

    /**
     * This is a different class from TransactionHistoryDto.OfferDto despite the same simple name,
     * so refer to it through its outer class.
     */
    data class OfferDto(
        @SerializedName("name") val name: String? = null,
        @SerializedName("offer_id") val offerId: Int? = null
    )
}
