/*
 * Validation result whose integer type code PackageValidationType.getType resolves; unknown codes
 * become VALID.
 */
package com.torberio.scoop.domain.model.premiums.validation

data class ValidationOffer(
    val isValid: Boolean,
    val validationType: Int
)
