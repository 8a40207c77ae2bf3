/*
 * The app's Room database (file ExampleLocal.db, schema version 15, see
 * database.schema.AppDatabaseSchemaCallback); AppDatabase_Impl in this package is its
 * implementation, which Room.databaseBuilder finds by name.
 */
package com.torberio.scoop.data.local.database

import androidx.room.RoomDatabase
import com.torberio.scoop.data.dao.ItemLibraryDao
import com.torberio.scoop.data.local.dao.AccountDao
import com.torberio.scoop.data.local.dao.BookConfigurationDao
import com.torberio.scoop.data.local.dao.BookmarkDao
import com.torberio.scoop.data.local.dao.CheckoutPurchaseDao
import com.torberio.scoop.data.local.dao.HighlightAndNoteDao
import com.torberio.scoop.data.local.dao.HistorySearchDao
import com.torberio.scoop.data.local.dao.InternalAnalyticsDao
import com.torberio.scoop.data.local.dao.StreaksDao

/**
 * Each accessor hands out the DAO for one group of tables; AppDatabase_Impl creates each one on
 * its first call and returns that same instance afterwards.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun accountDao(): AccountDao
    /**
     * Works on itemLibrary rows, the same table that itemLibraryDao reads and writes.
     */
    abstract fun bookConfigurationDao(): BookConfigurationDao
    abstract fun bookmarkDao(): BookmarkDao
    abstract fun checkoutPurchaseDao(): CheckoutPurchaseDao
    abstract fun highlightAndNoteDao(): HighlightAndNoteDao
    abstract fun historySearchDao(): HistorySearchDao
    abstract fun internalAnalyticsDao(): InternalAnalyticsDao
    /**
     * Its interface sits in com.torberio.scoop.data.dao, not data.local.dao like the rest.
     */
    abstract fun itemLibraryDao(): ItemLibraryDao
    abstract fun streaksDao(): StreaksDao
}
