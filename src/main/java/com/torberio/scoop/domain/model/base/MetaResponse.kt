/*
 * Carries response status and message; page and result totals and aggregations default to null.
 */
package com.torberio.scoop.domain.model.base

data class MetaResponse(
    val statusCode: Int,
    val message: String,
    val totalPages: Int? = null,
    val totalResult: Int? = null,
    val aggregation: List<Aggregation>? = null
)
