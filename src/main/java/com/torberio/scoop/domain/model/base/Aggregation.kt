/*
 * Groups a named list of CountAndValue entries.
 */
package com.torberio.scoop.domain.model.base

data class Aggregation(
    val name: String,
    val data: List<CountAndValue>
) {
    /**
     * One entry: a count with its value, name and priceFrom/priceTo bounds.
     */
    data class CountAndValue(
        val count: Int,
        val value: String,
        val name: String,
        val priceFrom: Int,
        val priceTo: Int
    )
}
