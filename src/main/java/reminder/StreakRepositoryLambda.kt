package reminder

/**
 * Reads the stored streak: the count of days and the date of the last one, of [userId] or, when
 * it is null, of the signed-in user.
 */
class StreakRepositoryLambda(
    private val repository: ReminderRepositoryImpl,
    private val userId: Int?,
) : suspend () -> Pair<Int, String> {
    override suspend fun invoke(): Pair<Int, String> {
        val row = repository.streaks(userId ?: repository.userId())
        return Pair(row.achievedStreakCount, row.lastAchieveDate)
    }
}
