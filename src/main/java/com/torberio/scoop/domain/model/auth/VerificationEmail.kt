/*
 * Holds the verificationChance and dueVerificationTime values, both kept as strings.
 */
package com.torberio.scoop.domain.model.auth

data class VerificationEmail(
    val verificationChance: String,
    val dueVerificationTime: String
)
