/*
 * Carries reading-streak state for display and passes it between Android components through a
 * Parcel. The outer writer stores the flags and counts, then the number of day entries, then each
 * entry inline, then the login flag. Both Parcel constructors must read fields in exactly the
 * order their writers use.
 */
package com.torberio.scoop.domain.model.streaks

import android.os.Parcel
import android.os.Parcelable

data class ReadingStreaksUiModel(
    val isActive: Boolean,
    val isTodayAchieved: Boolean,
    val currentStreak: Int,
    val recordBestStreak: Int,
    val streakSaver: Int,
    val dates : List<StreakDates>,
    var isLogin: Boolean = true
) : Parcelable {

    data class StreakDates(
        val dayName : String,
        val date: String,
        val isAchieve: Boolean,
        val isToday: Boolean = false
    ) : Parcelable {
        /**
         * Reads fields in the order writeToParcel writes them; a null string from the parcel
         * throws through the non-null assertion.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(dayName)
            parcel.writeString(date)
            // Booleans travel as ints, 1 or 0, and any nonzero value reads back as true.
            parcel.writeInt(if (isAchieve) 1 else 0)
            parcel.writeInt(if (isToday) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<StreakDates> {
            override fun createFromParcel(parcel: Parcel): StreakDates {
                return StreakDates(parcel)
            }

            override fun newArray(size: Int): Array<StreakDates?> {
                return arrayOfNulls(size)
            }
        }

    }

    // Parcelable implementation
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        ArrayList<StreakDates>().apply {
            // This is the count written before the entries, e.g. 7 means seven day entries are
            // read before the login flag.
            val size = parcel.readInt()
            repeat(size) { add(StreakDates(parcel)) }
        },
         parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeInt(if (isTodayAchieved) 1 else 0)
        parcel.writeInt(currentStreak)
        parcel.writeInt(recordBestStreak)
        parcel.writeInt(streakSaver)
        parcel.writeInt(dates.size)
        // Entries are written inline with no per-entry creator data, matching the direct
        // StreakDates(parcel) calls on read.
        dates.forEach { it.writeToParcel(parcel, flags) }
        // Written last, so it is only read correctly after the whole list has been consumed.
        parcel.writeInt(if (isLogin) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReadingStreaksUiModel> {
        override fun createFromParcel(parcel: Parcel): ReadingStreaksUiModel {
            return ReadingStreaksUiModel(parcel)
        }

        override fun newArray(size: Int): Array<ReadingStreaksUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
