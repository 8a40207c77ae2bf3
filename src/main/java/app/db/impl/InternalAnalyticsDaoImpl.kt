/*
 * InternalAnalyticsDao on the analyticsAppOpens, analyticsDownloads and analyticsReadings tables of
 * AppDatabase (see AppDatabaseSchemaCallback). A reading's page numbers are kept as comma-separated
 * text in its TEXT column (intListConverter).
 */
package app.db.impl

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.dao.MultiEntityInsertAdapter
import com.torberio.scoop.data.local.dao.InternalAnalyticsDao
import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsAppOpen
import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsDownload
import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsReading
import converter.IntListConverter
import kotlinx.coroutines.flow.Flow

/** The first commit's Room pieces (QueryFunction, TableInsertAdapter) name this DAO AnalyticsDao. */
internal typealias AnalyticsDao = InternalAnalyticsDaoImpl

/**
 * Every call goes through Room: one-shot work through performSuspending(db, isReadOnly,
 * inTransaction, block), and live reads through createFlow.
 */
internal class InternalAnalyticsDaoImpl(private val __db: RoomDatabase) : InternalAnalyticsDao {
    /**
     * Used only when writing. getReadingNotSent parses the column itself by splitting on commas
     * and dropping parts that are not integers, so a change to the converter's format must be
     * matched there. For example, "3,4,x" reads back as [3, 4], and an empty text reads back as an
     * empty list.
     */
    val intListConverter: IntListConverter = IntListConverter()

    // The inserts are the first commit's adapters (MultiEntityInsertAdapter kinds 4 and 5) and its
    // analyticsReadings statement (TableInsertAdapter's last case); each keeps a stored row whose
    // sessionName is already there (INSERT OR IGNORE).
    private val appOpenAdapter = MultiEntityInsertAdapter(4)
    /**
     * Each adapter is tied to its kind number; the number must match the entity type passed to
     * insert.
     */
    private val downloadAdapter = MultiEntityInsertAdapter(5)

    /**
     * Not read-only and in one transaction, so all the vararg rows are written together.
     */
    override suspend fun saveAppOpens(vararg appOpens: AnalyticsAppOpen) {
        performSuspending(__db, false, true) { appOpenAdapter.insert(it, appOpens.toList()) }
    }

    override suspend fun saveDownloads(vararg downloads: AnalyticsDownload) {
        performSuspending(__db, false, true) { downloadAdapter.insert(it, downloads.toList()) }
    }

    /**
     * A statement is prepared and closed for each reading. Because the whole loop runs in one
     * transaction, a failure on any row rolls back the rows before it.
     */
    override suspend fun saveReadings(vararg readings: AnalyticsReading) {
        performSuspending(__db, false, true) { connection ->
            for (e in readings) {
                connection.prepare(
                    "INSERT OR IGNORE INTO `analyticsReadings` (`deviceId`,`deviceModel`,`clientId`,`ipAddress`,`dateTime`,`userId`,`itemId`,`pageOrientation`,`duration`,`maxDuration`,`onlineStatus`,`pageNumber`,`sessionName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
                ).use {
                    // Bind positions follow the column list of the INSERT; Int fields are widened
                    // with toLong, and userId is bound as text.
                    it.bindText(1, e.deviceId); it.bindText(2, e.deviceModel); it.bindLong(3, e.clientId.toLong())
                    it.bindText(4, e.ipAddress); it.bindText(5, e.dateTime); it.bindText(6, e.userId)
                    it.bindLong(7, e.itemId.toLong()); it.bindText(8, e.pageOrientation); it.bindLong(9, e.duration.toLong())
                    it.bindLong(10, e.maxDuration.toLong()); it.bindText(11, e.onlineStatus)
                    // The page list becomes one text value through the converter.
                    it.bindText(12, intListConverter.fromIntList(e.pageNumber)); it.bindText(13, e.sessionName)
                    it.step()
                }
            }
        }
    }

    /**
     * Read-only and outside a transaction. It returns every stored row: the SQL has no condition,
     * so nothing filters out rows already sent.
     */
    override suspend fun getAppOpenNotSent(): List<AnalyticsAppOpen> =
        performSuspending(__db, true, false) { appOpens(it, "SELECT * FROM `analyticsAppOpens`", null) }

    override suspend fun getDownloadNotSent(): List<AnalyticsDownload> =
        performSuspending(__db, true, false) { downloads(it, "SELECT * FROM `analyticsDownloads`", null) }

    /**
     * Maps through query directly, because only readings need the page text parsed back into a
     * list.
     */
    override suspend fun getReadingNotSent(): List<AnalyticsReading> =
        performSuspending(__db, true, false) { connection ->
            query(connection, "SELECT * FROM `analyticsReadings`", null) {
                AnalyticsReading(
                    it.text("deviceId"), it.text("deviceModel"), it.int("clientId"), it.text("ipAddress"),
                    it.text("dateTime"), it.text("userId"), it.int("itemId"), it.text("pageOrientation"),
                    it.int("duration"), it.int("maxDuration"), it.text("onlineStatus"),
                    it.text("pageNumber").split(',').mapNotNull(String::toIntOrNull), it.text("sessionName"),
                )
            }
        }

    /**
     * createFlow re-runs the query whenever analyticsAppOpens changes; it observes no other table.
     * The Int id is bound as text, so 42 matches rows whose userId is "42".
     */
    override fun getAppOpensByUserId(userId: Int): Flow<List<AnalyticsAppOpen>> =
        createFlow(__db, false, arrayOf("analyticsAppOpens")) {
            appOpens(it, "SELECT * FROM `analyticsAppOpens` WHERE `userId` = ?", userId.toString())
        }

    /**
     * Same pattern as the app-open flow, re-run only on changes to analyticsDownloads.
     */
    override fun getDownloadsByUserId(userId: Int): Flow<List<AnalyticsDownload>> =
        createFlow(__db, false, arrayOf("analyticsDownloads")) {
            downloads(it, "SELECT * FROM `analyticsDownloads` WHERE `userId` = ?", userId.toString())
        }

    /**
     * A write transaction; the id is bound as text, as in the reads, so 42 deletes the rows whose
     * userId is "42".
     */
    override suspend fun deleteReadingsByUserId(userId: Int) {
        performSuspending(__db, false, true) { connection ->
            connection.prepare("DELETE FROM `analyticsReadings` WHERE `userId` = ?").use {
                it.bindText(1, userId.toString())
                it.step()
            }
        }
    }

    /**
     * Shared by the one-shot read and the per-user flow; a null userId leaves the statement
     * unbound, for the SQL that has no placeholder.
     */
    private fun appOpens(connection: SQLiteConnection, sql: String, userId: String?) =
        query(connection, sql, userId) {
            AnalyticsAppOpen(
                it.text("deviceId"), it.text("deviceModel"), it.int("clientId"), it.text("ipAddress"),
                it.text("dateTime"), it.text("userId"), it.text("sessionName"),
            )
        }

    private fun downloads(connection: SQLiteConnection, sql: String, userId: String?) =
        query(connection, sql, userId) {
            AnalyticsDownload(
                it.text("deviceId"), it.text("deviceModel"), it.int("clientId"), it.text("ipAddress"),
                it.text("dateTime"), it.text("userId"), it.int("itemId"), it.text("downloadStatus"),
                it.text("sessionName"),
            )
        }

    /**
     * Reads columns by name, so results do not depend on the column order of SELECT *.
     */
    private class Row(private val stmt: SQLiteStatement) {
        /**
         * The column names are read once for each statement, and each lookup is a linear search of
         * this list.
         */
        private val names = List(stmt.getColumnCount()) { stmt.getColumnName(it) }
        fun text(name: String): String = stmt.getText(names.indexOf(name))
        /**
         * The stored 64-bit value is narrowed to Int with toInt.
         */
        fun int(name: String): Int = stmt.getLong(names.indexOf(name)).toInt()
    }

    /**
     * Binds arg at position 1 only when it is non-null. use closes the statement even if mapping
     * throws.
     */
    private fun <T> query(connection: SQLiteConnection, sql: String, arg: String?, map: (Row) -> T): List<T> =
        connection.prepare(sql).use { stmt ->
            if (arg != null) stmt.bindText(1, arg)
            val row = Row(stmt)
            val result = mutableListOf<T>()
            // The Row wraps the live statement, so map must read its values during this step;
            // after the next step they belong to the following row.
            while (stmt.step()) result.add(map(row))
            result
        }
}
