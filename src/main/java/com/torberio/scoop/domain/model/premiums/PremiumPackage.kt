/*
 * Immutable premium package data holding both priceIdr and discountPriceIdr, with duration kept as
 * a raw string.
 */
package com.torberio.scoop.domain.model.premiums

data class PremiumPackage(
    val id: Int,
    val name: String,
    val discountPriceIdr: Double,
    val priceIdr: Double,
    val duration: String,
    val slug: String,
    val image: String,
    val description: String
)
