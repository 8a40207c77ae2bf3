/*
 * Gson-mapped streak summary with current and record lengths, an active flag, a streak_saver
 * integer and unparsed date strings; every field may be null.
 */
package com.torberio.scoop.data.response.streaks

import com.google.gson.annotations.SerializedName

data class ReadingStreaksDto(
    @SerializedName("current_streak")
    val currentStreak: Int? = null,
    @SerializedName("dates")
    val dates: List<String>? = null,
    @SerializedName("is_active")
    val isActive: Boolean? = null,
    @SerializedName("record_streak")
    val recordStreak: Int? = null,
    @SerializedName("streak_saver")
    val streakSaver: Int? = null,
)
