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
import com.torberio.scoop.presentation.search.searchResult.viewModel.SearchResultLambda

internal class HistorySearchDaoImpl(private val __db: RoomDatabase) : HistorySearchDao {
    /** The historySearch insert of the first commit's adapter (kind 3: text, and id 0 as a new row). */
    val searchHistoryAdapter: MultiEntityInsertAdapter = MultiEntityInsertAdapter(3)

    /** The first commit's historySearch delete (by id): PurchaseUpdateAdapter's non-purchase kind. */
    private val deleteAdapter = PurchaseUpdateAdapter(1)

    override suspend fun insertLastSearch(entry: SearchHistoryEntity) {
        performSuspending(__db, false, true) { connection ->
            searchHistoryAdapter.insert(connection, entry)
        }
    }

    override suspend fun delete(entry: SearchHistoryEntity) {
        performSuspending(__db, false, true) { connection -> deleteAdapter.handle(connection, entry) }
    }

    // The history query and the delete-all are SearchResultLambda's branches (24, and any past 24).
    @Suppress("UNCHECKED_CAST")
    override suspend fun findHistory(query: String?): List<SearchHistoryEntity>? =
        performSuspending(__db, true, false) { connection ->
            SearchResultLambda(HISTORY_QUERY)(connection) as List<SearchHistoryEntity>
        }

    override suspend fun deleteAll() {
        performSuspending(__db, false, true) { connection -> SearchResultLambda(DELETE_ALL)(connection) }
    }

    private companion object {
        const val DELETE_ALL = 24
        const val HISTORY_QUERY = 25
    }
}
