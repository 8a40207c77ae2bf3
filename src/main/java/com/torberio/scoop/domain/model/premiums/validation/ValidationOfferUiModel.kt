/*
 * Validation result with the type code already resolved to a PackageValidationType entry.
 */
package com.torberio.scoop.domain.model.premiums.validation

data class ValidationOfferUiModel(
    val isValid: Boolean,
    val validationType: PackageValidationType
)
