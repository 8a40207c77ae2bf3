/*
 * Turns reading streak data into the UI model. buildWeekDates parses timestamp strings into
 * year-and-day keys and marks which days of the current Sunday-to-Saturday week were read.
 * mapToUiModel derives whether today is achieved from those entries. defaultReadingStreaksModel
 * builds a zeroed model with unmarked days and the login state.
 */
package app.streaks

import app.repository.DataRepositoryImpl
import app.user.UserRepository
import com.torberio.scoop.domain.model.streaks.ReadingStreaks
import com.torberio.scoop.domain.model.streaks.ReadingStreaksUiModel
import java.util.Locale
import javax.inject.Inject

class ReadingStreaksUseCase @Inject constructor (val repository: UserRepository) {

    /**
     * Builds seven entries from Sunday to Saturday of the current week. A day is marked achieved
     * when its calendar date (year and day) appears in dates.
     */
    private fun buildWeekDates(dates: List<String>): List<ReadingStreaksUiModel.StreakDates> {

        // Any exception, such as a timestamp that does not match the pattern, turns the whole week
        // into an empty list.
        return try {

            val result = mutableListOf<ReadingStreaksUiModel.StreakDates>()

            // 🔹 convert used dates → day numbers
            val usedDays = dates.toSet().map { dateStr ->
                val formatter = java.text.SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ssXXX",
                    java.util.Locale.US
                )
                // A new formatter is built for each string, and the XXX part expects an offset
                // such as +07:00 or Z.
                val date = formatter.parse(dateStr)

                // Day of year is at most 366, so year times 1000 plus day of year gives a distinct
                // key; day 45 of year Y becomes Y*1000+45.
                java.util.Calendar.getInstance().apply {
                    // The year and day of year are kept, so only the same calendar date matches.
                    time = date
                }.let { it.get(java.util.Calendar.YEAR) * 1000 + it.get(java.util.Calendar.DAY_OF_YEAR) }

            }.toSet()

            // 🔹 calendar → Sunday of current week
            val calendar = java.util.Calendar.getInstance()

            // Steps back at most six days, and on a Sunday the loop does not run at all.
            while (calendar.get(java.util.Calendar.DAY_OF_WEEK) != java.util.Calendar.SUNDAY) {
                calendar.add(java.util.Calendar.DATE, -1)
            }

            // 🔹 today
            val today = java.util.Calendar.getInstance()
                .get(java.util.Calendar.DAY_OF_MONTH)

            // 🔹 Sunday → Saturday
            repeat(7) {

                // Day names are abbreviated in the Indonesian locale.
                val dayName = java.text.SimpleDateFormat(
                    "EEE",
                    Locale("id")
                ).format(calendar.time)

                val dayNumber = calendar.get(java.util.Calendar.DAY_OF_MONTH)

                // Uses the same key as usedDays, so a read on the same date in another year does
                // not match.
                val isAchieved = usedDays.contains(
                    calendar.get(java.util.Calendar.YEAR) * 1000 + calendar.get(java.util.Calendar.DAY_OF_YEAR)
                )
                // Today is matched by day number only.
                val isToday = dayNumber == today

                result.add(
                    ReadingStreaksUiModel.StreakDates(
                        dayName = dayName,
                        date = dayNumber.toString(),
                        isAchieve = isAchieved,
                        isToday = isToday
                    )
                )

                // Calendar rolls over month and year ends, so the seven entries stay consecutive
                // days.
                calendar.add(java.util.Calendar.DATE, 1)
            }

            result

        } catch (e: Exception) {
            emptyList()
        }
    }

    fun defaultReadingStreaksModel(): ReadingStreaksUiModel {
        // With no dates, every entry has isAchieve false.
        val result =  buildWeekDates(emptyList<String>())
        // As in the collector, this cast fails unless the injected repository is a
        // DataRepositoryImpl.
        val repository = repository as DataRepositoryImpl
        return ReadingStreaksUiModel(
            isActive = false,
            isTodayAchieved = false,
            currentStreak = 0,
            recordBestStreak = 0,
            streakSaver = 0,
            dates = result,
            isLogin = repository.isAuthenticated()
        )
    }

    fun mapToUiModel(streaks: ReadingStreaks): ReadingStreaksUiModel {

        val dates = buildWeekDates(streaks.dates)

        // Nilai false artinya hari ini belum melengkapi streak
        val isTodayAchieved = dates.any { it.isToday && it.isAchieve }

        // isTodayAchieved is false when the week list is empty, since any finds no entry.
        return ReadingStreaksUiModel(
            isActive = streaks.isActive,
            isTodayAchieved = isTodayAchieved,
            currentStreak = streaks.currentStreak,
            recordBestStreak = streaks.recordStreak,
            streakSaver = streaks.streakSaver,
            dates = dates
        )
    }
}
