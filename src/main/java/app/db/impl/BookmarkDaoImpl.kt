/*
 * Runs the bookmark table's SQL: inserting bookmarks, deleting all of them or one, and observing
 * one library item with its bookmarks as a Flow. Writes go through performSuspending inside a
 * transaction, and inserts are handed to a TableInsertAdapter built with case 0. The observed
 * query is a QueryFunction with case 0, which calls back into loadBookmarksByItemIds to batch-load
 * the bookmark rows. The DateConverter held here is shared with that adapter, which turns dates
 * into epoch millis on insert, while this class turns them back when reading rows.
 */
package app.db.impl

import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.torberio.scoop.data.local.dao.BookmarkDao
import com.torberio.scoop.data.local.entity.bookmark.BookmarkEntity
import converter.DateConverter
import kotlinx.coroutines.flow.Flow
import app.library.bookmark.ItemLibraryWithBookmark
import java.util.Date

class BookmarkDaoImpl(
    private val __db: RoomDatabase
) : BookmarkDao {
    /**
     * Created once in init with case 0, so its SQL is the bookmark INSERT OR REPLACE. Passing this
     * DAO as owner is what lets its bind step reach __converters.
     */
    internal val __insertAdapterOfBookmarkEntity: TableInsertAdapter

    /**
     * Converts between Date and epoch milliseconds for the createdAt column, both when rows are
     * read below and when the insert adapter binds them.
     */
    val __converters: DateConverter = DateConverter()

    init {
        this.__insertAdapterOfBookmarkEntity = TableInsertAdapter(this, 0)
    }

    override suspend fun insertBookmark(entities: Array<out BookmarkEntity>) {
        // Runs on a writable connection inside a transaction (read-only false, in-transaction
        // true), so an array of several entities is written together or rolled back together; an
        // empty array writes nothing.
        performSuspending(this.__db, false, true) { _connection ->
            this.__insertAdapterOfBookmarkEntity.insert(_connection, entities)
            Unit
        }
    }

    override suspend fun deleteAllBookmark() {
        performSuspending(this.__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM bookmark"
            // use closes the statement even when step throws; a single step executes the DELETE,
            // which has no WHERE clause and removes every bookmark row.
            _connection.prepare(_sql).use { _stmt ->
                _stmt.step()
            }
        }
    }

    override suspend fun deleteBookmarkSingle(itemId: Int?, sourceUrl: String?) {
        performSuspending(this.__db, false, true) { _connection ->
            val _sql: String =
                "DELETE FROM bookmark WHERE itemId = ? AND sourceUrl = ? "
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                // A null argument binds SQL NULL, and itemId = NULL is never true in SQL, so
                // passing null for either parameter deletes no rows; e.g. (5, null) leaves even
                // the rows with itemId 5 in place.
                if (itemId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, itemId.toLong())
                }
                _argIndex = 2
                if (sourceUrl == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, sourceUrl)
                }
                _stmt.step()
            }
        }
    }

    /**
     * Returns a Flow that reruns the case-0 QueryFunction inside a transaction whenever the
     * bookmark or itemLibrary table changes; both tables are listed because the result mixes rows
     * from each. The cast is needed because the query block returns Any?.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getAllBookmarkWithItemId(itemId: Int): Flow<List<ItemLibraryWithBookmark>> {
        val tableNames = arrayOf("bookmark", "itemLibrary")
        return createFlow(__db, true, tableNames, QueryFunction(itemId, 0, this)) as Flow<List<ItemLibraryWithBookmark>>
    }

    // Fills each item's bookmark list in the given map, keyed by itemId.
    fun loadBookmarksByItemIds(
        connection: SQLiteConnection,
        collection: LongSparseArray<MutableList<BookmarkEntity>>,
    ) {
        // An empty map means no item rows matched, so no statement is prepared at all.
        if (collection.isEmpty()) {
            return
        }
        // Keeps the IN list at no more than 999 bound parameters: larger maps are split into
        // batches of at most 999 keys and each batch re-enters this method, e.g. 2,500 keys run as
        // 999, 999 and 502.
        if (collection.size() > 999) {
            recursiveFetchLongSparseArray(collection, true) { _tmpMap ->
                loadBookmarksByItemIds(connection, _tmpMap)
            }
            return
        }
        // The column list fixes result positions 0 to 8, which the row reader below uses directly
        // instead of looking columns up by name.
        val _stringBuilder: StringBuilder = StringBuilder("SELECT `itemId`,`sourceUrl`,`selectors`,`page`,`tocPosition`,`content`,`createdAt`,`userId`,`bookmarkId` FROM `bookmark` WHERE `itemId` IN (")
        val _inputSize: Int = collection.size()
        // Adds one comma-separated ? per key, so three keys give IN (?,?,?).
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        var _argIndex: Int = 1
        // Keys are bound in the map's index order starting at parameter 1, matching the
        // placeholders one for one.
        for (i in 0 until collection.size()) {
            val _item: Long = collection.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "itemId")
            // If the result has no itemId column the lists stay as they are; the finally block
            // still closes the statement.
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _tmpKey: Long?
                if (_stmt.isNull(_itemKeyIndex)) {
                    _tmpKey = null
                } else {
                    _tmpKey = _stmt.getLong(_itemKeyIndex)
                }
                // Rows whose itemId is NULL, or is not a key in the map, are skipped, so only
                // lists that already exist are filled.
                if (_tmpKey != null) {
                    val _tmpRelation: MutableList<BookmarkEntity>? = collection.get(_tmpKey)
                    if (_tmpRelation != null) {
                        val _item_1: BookmarkEntity
                        val _tmpItemId: Int?
                        if (_stmt.isNull(0)) {
                            _tmpItemId = null
                        } else {
                            _tmpItemId = _stmt.getLong(0).toInt()
                        }
                        val _tmpSourceUrl: String?
                        if (_stmt.isNull(1)) {
                            _tmpSourceUrl = null
                        } else {
                            _tmpSourceUrl = _stmt.getText(1)
                        }
                        val _tmpSelectors: String?
                        if (_stmt.isNull(2)) {
                            _tmpSelectors = null
                        } else {
                            _tmpSelectors = _stmt.getText(2)
                        }
                        val _tmpPage: String
                        _tmpPage = _stmt.getText(3)
                        val _tmpTocPosition: String
                        _tmpTocPosition = _stmt.getText(4)
                        val _tmpContent: String?
                        _tmpContent = _stmt.getText(5)
                        val _tmpDate: Date?
                        val _tmp: Long?
                        if (_stmt.isNull(6)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(6)
                        }
                        // A NULL createdAt becomes a null Date without going through the
                        // converter.
                        _tmpDate = if (_tmp == null) null else __converters.fromTimeMillisToDate(_tmp)
                        val _tmpUserId: Int = _stmt.getLong(7).toInt()
                        _item_1 = BookmarkEntity(_tmpItemId, _tmpSourceUrl, _tmpSelectors,
                            _tmpPage, _tmpTocPosition, _tmpContent,
                            _tmpDate, _tmpUserId)
                        // bookmarkId is not a constructor parameter, so it is set on the entity
                        // after construction, from column 8.
                        _item_1.bookmarkId = _stmt.getLong(8).toInt()
                        // Appends to the list object stored in the map, which the caller reads
                        // afterwards; several rows with the same itemId all land in one list.
                        _tmpRelation.add(_item_1)
                    }
                }
            }
        } finally {
            _stmt.close()
        }
    }

    companion object
}
