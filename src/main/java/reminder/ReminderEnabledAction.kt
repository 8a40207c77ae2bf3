package reminder

/** Whether the signed-in user turned the daily reading reminder on. */
class ReminderEnabledAction(private val repository: ReminderRepositoryImpl) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean =
        repository.dataSource.isReminderEnabled(repository.userId()) ?: false
}
