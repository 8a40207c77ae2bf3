/*
 * Nested immutable records for an owned premium: status, validTo and buffet duration are kept as
 * raw strings, unparsed.
 */
package com.torberio.scoop.domain.model.premiums

data class OwnedPremium(
    val id: Int,
    val buffetStatus: String,
    val offerBuffet: OfferBuffet,
    val validTo: String
) {
    data class OfferBuffet(
        val buffetDuration: String,
        val offer: Offer
    ) {
        data class Offer(
            val name: String,
            val offerId: Int
        )
    }
}
