/*
 * Pairs a referral code string with its numeric id and a store value.
 */
package com.torberio.scoop.domain.model.order

data class ReferralCode(
    val id: Int,
    val code: String,
    val store: String
)
