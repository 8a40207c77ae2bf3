/*
 * Describes a user profile for display: the same fields as UserProfile, in the same order, plus
 * streak and reading counters.
 */
package com.torberio.scoop.domain.model.profile

/**
 * As a data class, its equality covers all seventeen properties, including the three counters.
 */
data class UserProfileUiModel(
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
    val hasActiveBuffet: Boolean,
    val streakCount: Int,
    val isStreakAchieved: Boolean,
    val readingCount: Int
)
