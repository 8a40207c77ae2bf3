/*
 * Writes and reads per-book reading settings in itemLibrary rows keyed by item and user. Each
 * write runs in a transaction through Room, either suspending or blocking the caller, and hands
 * the SQL to a small action object chosen by a mode or handler value. The only read is a
 * suspending, read-only progress lookup. Nothing is kept between calls beyond the database handle.
 */
package app.db.impl

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import app.data.dao.CategoriesUpdateCallable
import app.data.dao.LibraryQueryRunner
import com.torberio.scoop.data.local.dao.BookConfigurationDao
import com.torberio.scoop.domain.entity.ItemLibrary as ItemLibraryEntity

internal class BookConfigurationDaoImpl(
    private val __db: RoomDatabase,
) : BookConfigurationDao {
    /**
     * Suspends until openPage, maxPage and progressReading are written together in one statement;
     * currentPage is the value that lands in progressReading.
     */
    override suspend fun persistCurrentPage(
        itemId: Int,
        userId: Int,
        openPage: Int,
        maxPage: Int,
        currentPage: Int
    ) {
        return performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = PersistCurrentPageAction(
                openPage = openPage,
                maxPage = maxPage,
                progressReading = currentPage,
                itemId = itemId,
                userId = userId
            )
        )
    }

    /**
     * Blocks the calling thread until done; mode 0 makes UpdateItemModeAction set animationStyle,
     * while updateReadingMode passes 1 to reach readingMode through the same class.
     */
    override fun updateAnimationStyle(animationStyle: Int, itemId: Int, userId: Int) {
        performBlocking(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = UpdateItemModeAction(
                value = animationStyle,
                itemId = itemId,
                userId = userId,
                mode = 0
            )
        )
    }

    /**
     * String settings share CategoriesUpdateCallable and differ only by handler; the font family
     * travels in the totalCollections slot and the ids in warningIds and clearedCount, so any
     * change to these slots must stay in step with that class.
     */
    override fun updateFontFamily(fontFamily: String, itemId: Int, userId: Int) {
        performBlocking(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = CategoriesUpdateCallable(
                totalCollections = fontFamily,
                warningIds = itemId,
                clearedCount = userId,
                handler = 3
            )
        )
    }

    /**
     * Mode 0 routes to fontScale in UpdateDoubleSettingAction; any other mode, such as the 1 from
     * updateLineHeight, writes lineHeight.
     */
    override fun updateFontScale(fontScale: Double, itemId: Int, userId: Int) {
        performBlocking(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = UpdateDoubleSettingAction(
                value = fontScale,
                itemId = itemId,
                userId = userId,
                mode = 0
            )
        )
    }

    override fun updateLineHeight(lineHeight: Double, itemId: Int, userId: Int) {
        performBlocking(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = UpdateDoubleSettingAction(
                value = lineHeight,
                itemId = itemId,
                userId = userId,
                mode = 1
            )
        )
    }

    /**
     * Updates progress, selector, maxPage and lastReadTime in one statement; if no row matches the
     * item and user, nothing changes and no error is raised.
     */
    override fun updateProgressItemLibrary(
        progress: Int,
        selector: String,
        maxPage: Int,
        itemId: Int,
        userId: Int,
        lastReadTime: String
    ) {
        performBlocking(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = UpdateProgressAction(
                progressReading = progress,
                recentSelector = selector,
                maxPage = maxPage,
                itemId = itemId,
                userId = userId,
                lastReadTime = lastReadTime
            )
        )
    }

    override fun updateReadingMode(readingMode: Int, itemId: Int, userId: Int) {
        performBlocking(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = UpdateItemModeAction(
                value = readingMode,
                itemId = itemId,
                userId = userId,
                mode = 1
            )
        )
    }

    /**
     * Handler 2 here, 1 for updateTheme and 3 for updateFontFamily; each string setting needs its
     * own handler value.
     */
    override fun updateTextAlign(textAlign: String, itemId: Int, userId: Int) {
        performBlocking(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = CategoriesUpdateCallable(
                totalCollections = textAlign,
                warningIds = itemId,
                clearedCount = userId,
                handler = 2
            )
        )
    }

    override fun updateTheme(theme: String, itemId: Int, userId: Int) {
        performBlocking(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = CategoriesUpdateCallable(
                totalCollections = theme,
                warningIds = itemId,
                clearedCount = userId,
                handler = 1
            )
        )
    }

    /**
     * Read-only and outside a transaction; the result is cast to Int?, so a null from
     * LibraryQueryRunner passes through as null.
     */
    override suspend fun getProgressItemLibrary(itemId: Int, userId: Int): Int? {
        return performSuspending(
            db = __db,
            isReadOnly = true,
            inTransaction = false,
            block = LibraryQueryRunner(itemId, userId, 5)
        ) as Int?
    }

    public companion object
}
