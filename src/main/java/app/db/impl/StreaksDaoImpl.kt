/*
 * Stores and reads per-user streak and reminder data through Room, turning each call into a
 * callable that runs on a database connection. Writes suspend inside a transaction and pick their
 * statement by a handler value passed to a shared action class, so several setters reuse one class
 * with different numbers. Reads are suspending, read-only and outside a transaction; each goes
 * through DaoQueryAction with its own handler and the userId, and casts the untyped result to the
 * declared nullable type.
 */
package app.db.impl

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.data.dao.CategoriesUpdateCallable
import app.data.dao.LibraryQueryRunner
import app.data.dao.MultiEntityInsertAdapter
import app.repository.DaoQueryAction
import com.torberio.scoop.data.local.dao.StreaksDao
import com.torberio.scoop.data.local.entity.streaks.StreaksEntity

internal class StreaksDaoImpl(
    private val __db: RoomDatabase,
) : StreaksDao {
    val __insertAdapterOfStreaksEntity: MultiEntityInsertAdapter = MultiEntityInsertAdapter(6)

    /**
     * BooleanSettingAction serves three setters, told apart by lambdaHandler: 1 here, 2 for
     * setReminderEnabled and 0 for setShouldShowReadingReminder.
     */
    override suspend fun markStreaksEndDialogAsShown(userId: Int, hasBeenShown: Boolean) {
        return performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = BooleanSettingAction(
                userId = userId,
                hasBeenShown = hasBeenShown,
                lambdaHandler = 1
            )
        )
    }

    /**
     * The count, date and user go to CategoriesUpdateCallable by name with no handler argument,
     * unlike the string-setting calls in the book configuration DAO.
     */
    override suspend fun saveAchievedStreaksForDate(
        userId: Int,
        achievedStreaksCount: Int,
        date: String
    ) {
        return performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = CategoriesUpdateCallable(
                achievedStreaksCount = achievedStreaksCount,
                date = date,
                userId = userId
            )
        )
    }

    /**
     * CheckoutOrderQuery carries the time in milliseconds; handler 1 here and 2 in
     * setReminderTimeInMillis select which stored time is written.
     */
    override suspend fun setRemindMeLaterTimeInMillis(userId: Int, timeInMillis: Long) {
        performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = CheckoutOrderQuery(
                userId = userId,
                timeInMillis = timeInMillis,
                handler = 1
            )
        )
    }

    /**
     * LibraryQueryRunner takes positional arguments with count first and handler 6;
     * getProgressItemLibrary uses the same class with the item id first and handler 5, so the
     * order matters.
     */
    override suspend fun setReminderCount(userId: Int, count: Int) {
        performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = LibraryQueryRunner(count, userId, 6)
        )
    }

    override suspend fun setReminderEnabled(userId: Int, isEnabled: Boolean) {
        return performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = BooleanSettingAction(
                userId = userId,
                hasBeenShown = isEnabled,
                lambdaHandler = 2
            )
        )
    }

    override suspend fun setReminderTimeInMillis(userId: Int, timeInMillis: Long) {
        performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = CheckoutOrderQuery(
                userId = userId,
                timeInMillis = timeInMillis,
                handler = 2
            )
        )
    }

    /**
     * The shouldShow flag is passed in the hasBeenShown slot; only lambdaHandler 0 separates this
     * write from markStreaksEndDialogAsShown.
     */
    override suspend fun setShouldShowReadingReminder(userId: Int, shouldShow: Boolean) {
        return performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = BooleanSettingAction(
                userId = userId,
                hasBeenShown = shouldShow,
                lambdaHandler = 0
            )
        )
    }

    /**
     * The whole entity and this DAO instance go to ItemOptionsListener with handler 4, instead of
     * a column-by-column update.
     */
    override suspend fun writeStreaks(streaks: StreaksEntity) {
        return performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = ItemOptionsListener(
                lambdaHandler = 4,
                dao = this@StreaksDaoImpl,
                param = streaks
            )
        )
    }

    /**
     * Each getter's handler number picks its query: 15 here, then 19, 13, 21, 16, 18, 17, 14 and
     * 20 below; two getters sharing a number would run the same query.
     */
    override suspend fun getAchievedStreakCount(userId: Int): Int? {
        return performSuspending(
            db = __db,
            isReadOnly = true,
            inTransaction = false,
            block = DaoQueryAction(
                handler = 15,
                userId = userId
            )
        ) as Int?
    }

    /**
     * A null from the block survives the String? cast; a non-null value of another type throws
     * ClassCastException here.
     */
    override suspend fun getLastAchieveDate(userId: Int): String? {
        return performSuspending(
            db = __db,
            isReadOnly = true,
            inTransaction = false,
            block = DaoQueryAction(
                handler = 19,
                userId = userId
            )
        ) as String?
    }

    override suspend fun getRemindMeLaterTimeInMillis(userId: Int): Long? {
        return performSuspending(
            db = __db,
            isReadOnly = true,
            inTransaction = false,
            block = DaoQueryAction(
                handler = 13,
                userId = userId
            )
        ) as Long?
    }

    override suspend fun getReminderCount(userId: Int): Int? {
        return performSuspending(
            db = __db,
            isReadOnly = true,
            inTransaction = false,
            block = DaoQueryAction(
                handler = 21,
                userId = userId
            )
        ) as Int?
    }

    override suspend fun getReminderTimeInMillis(userId: Int): Long? {
        return performSuspending(
            db = __db,
            isReadOnly = true,
            inTransaction = false,
            block = DaoQueryAction(
                handler = 16,
                userId = userId
            )
        ) as Long?
    }

    /**
     * Returns the whole entity, unlike the single-value getters around it.
     */
    override suspend fun getStreaksByUserId(userId: Int): StreaksEntity? {
        return performSuspending(
            db = __db,
            isReadOnly = true,
            inTransaction = false,
            block = DaoQueryAction(
                handler = 18,
                userId = userId
            )
        ) as StreaksEntity?
    }

    override suspend fun hasStreaksEndDialogBeenShown(userId: Int): Boolean? {
        return performSuspending(
            db = __db,
            isReadOnly = true,
            inTransaction = false,
            block = DaoQueryAction(
                handler = 17,
                userId = userId
            )
        ) as Boolean?
    }

    /**
     * Boolean? keeps three states, so callers must treat null apart from false.
     */
    override suspend fun isReminderEnabled(userId: Int): Boolean? {
        return performSuspending(
            db = __db,
            isReadOnly = true,
            inTransaction = false,
            block = DaoQueryAction(
                handler = 14,
                userId = userId
            )
        ) as Boolean?
    }

    override suspend fun shouldShowReadingReminder(userId: Int): Boolean? {
        return performSuspending(
            db = __db,
            isReadOnly = true,
            inTransaction = false,
            block = DaoQueryAction(
                handler = 20,
                userId = userId
            )
        ) as Boolean?
    }

    public companion object
}
