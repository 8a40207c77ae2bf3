/*
 * HistorySearchDao on the historySearch table of AppDatabase (see AppDatabaseSchemaCallback).
 * A text already stored is replaced, so each search text is kept once.
 */
package app.db.impl

import androidx.room.RoomDatabase
import app.data.dao.MultiEntityInsertAdapter
import androidx.room.util.performSuspending
import com.torberio.scoop.data.local.dao.HistorySearchDao
import com.torberio.scoop.data.local.entity.search.SearchHistoryEntity

internal class HistorySearchDaoImpl(private val __db: RoomDatabase) : HistorySearchDao {
    /** The historySearch insert of the first commit's adapter (kind 3: text, and id 0 as a new row). */
    val searchHistoryAdapter: MultiEntityInsertAdapter = MultiEntityInsertAdapter(3)

    override suspend fun insertLastSearch(entry: SearchHistoryEntity) {
        performSuspending(__db, false, true) { connection ->
            searchHistoryAdapter.insert(connection, entry)
        }
    }

    override suspend fun delete(entry: SearchHistoryEntity) {
        performSuspending(__db, false, true) { connection ->
            connection.prepare("DELETE FROM `historySearch` WHERE `id` = ? OR `text` = ?").use {
                it.bindLong(1, entry.id.toLong())
                it.bindText(2, entry.text)
                it.step()
            }
        }
    }

    override suspend fun deleteAll() {
        performSuspending(__db, false, true) { connection ->
            connection.prepare("DELETE FROM `historySearch`").use { it.step() }
        }
    }
}
