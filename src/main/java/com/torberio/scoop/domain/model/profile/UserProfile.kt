/*
 * Holds one user's account, contact, favorite-category and buffet status details as immutable,
 * non-null values.
 */
package com.torberio.scoop.domain.model.profile

/**
 * As a data class, it compares by value and provides copy for changed snapshots.
 */
data class UserProfile(
    val userId: Int,
    val email: String,
    val firstName: String,
    val isActive: Boolean,
    val isVerified: Boolean,
    val phoneNumber: String,
    val profileImageUrl: String,
    val username: String,
    val categoryFavorite: List<Int>,
    val birthDate: String,
    val gender: String,
    val activeBuffetName: String,
    val activeBuffetValidTo: String,
    val hasActiveBuffet: Boolean
)
