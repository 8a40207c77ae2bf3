package com.torberio.scoop.domain.model.streaks

/**
 * Plain value holder with no checks; dates stay as raw strings.
 */
data class ReadingStreaks(
    val currentStreak: Int, // User's current reading streak count
    val dates: List<String>, // List of streak dates
    val isActive: Boolean, // Whether the streak is currently active
    val recordStreak: Int, // User's best/record reading streak
    val streakSaver: Int // Available streak saver count
)
