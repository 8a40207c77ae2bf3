/*
 * Room's implementation of AppDatabase, written out because the build runs no annotation
 * processor: the schema comes from database.schema.AppDatabaseSchemaCallback and each DAO from its
 * implementation class. The DAOs whose implementation in app/db/impl or app/data/dao may still be
 * off the build (see excluded-from-build.txt) are made by class name, so they work as soon as that
 * class compiles and fail when asked for until then.
 */
package com.torberio.scoop.data.local.database

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.db.impl.BookConfigurationDaoImpl
import app.db.impl.HistorySearchDaoImpl
import app.db.impl.InternalAnalyticsDaoImpl
import com.torberio.scoop.data.dao.ItemLibraryDao
import com.torberio.scoop.data.local.dao.AccountDao
import com.torberio.scoop.data.local.dao.BookConfigurationDao
import com.torberio.scoop.data.local.dao.BookmarkDao
import com.torberio.scoop.data.local.dao.CheckoutPurchaseDao
import com.torberio.scoop.data.local.dao.HighlightAndNoteDao
import com.torberio.scoop.data.local.dao.HistorySearchDao
import com.torberio.scoop.data.local.dao.InternalAnalyticsDao
import com.torberio.scoop.data.local.dao.StreaksDao
import androidx.sqlite.SQLiteConnection
import database.schema.AppDatabaseSchemaCallback
import kotlin.reflect.KClass

class AppDatabase_Impl : AppDatabase() {
    /**
     * Named by string, so the build compiles without this class. lazy keeps the first instance
     * made; if the class is missing it stores nothing, so every later call tries Class.forName
     * again and throws again.
     */
    private val _accountDao = lazy { built<AccountDao>("app.db.impl.AccountDaoImpl") }
    private val _bookmarkDao = lazy { built<BookmarkDao>("app.db.impl.BookmarkDaoImpl") }
    private val _checkoutPurchaseDao = lazy { built<CheckoutPurchaseDao>("app.db.impl.CheckoutPurchaseDaoImpl") }
    private val _highlightAndNoteDao = lazy { built<HighlightAndNoteDao>("app.db.impl.HighlightAndNoteDaoImpl") }
    /**
     * This implementation is looked up under app.data.dao, not app.db.impl like the others.
     */
    private val _itemLibraryDao = lazy { built<ItemLibraryDao>("app.data.dao.ItemLibraryDaoImpl") }
    private val _streaksDao = lazy { built<StreaksDao>("app.db.impl.StreaksDaoImpl") }
    /**
     * These three are constructed directly, so a missing class fails the compile instead of the
     * first call.
     */
    private val _historySearchDao = lazy { HistorySearchDaoImpl(this) }
    private val _internalAnalyticsDao = lazy { InternalAnalyticsDaoImpl(this) }
    private val _bookConfigurationDao = lazy { BookConfigurationDaoImpl(this) }

    /**
     * The schema callback creates and opens the tables whose names TABLES lists.
     */
    override fun createOpenDelegate(): RoomOpenDelegate = AppDatabaseSchemaCallback(this)

    /** Opens RoomDatabase's protected tracker set-up to the schema callback's onOpen. */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    /**
     * Both maps are empty: no shadow tables and no views. Only names in TABLES are known to the
     * tracker, so a table left out of the list cannot be observed.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), *TABLES)

    override fun clearAllTables() {
        // The false is Room's has-foreign-keys argument; every table in TABLES is emptied.
        super.performClear(false, *TABLES)
    }

    /**
     * No type converters, auto-migration specs or auto-migrations are handed to Room.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = emptyMap()

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> = emptyList()

    /**
     * Each accessor reads its lazy, so a reflective DAO whose class is missing throws
     * UnsupportedOperationException here.
     */
    override fun accountDao(): AccountDao = _accountDao.value
    override fun bookConfigurationDao(): BookConfigurationDao = _bookConfigurationDao.value
    override fun bookmarkDao(): BookmarkDao = _bookmarkDao.value
    override fun checkoutPurchaseDao(): CheckoutPurchaseDao = _checkoutPurchaseDao.value
    override fun highlightAndNoteDao(): HighlightAndNoteDao = _highlightAndNoteDao.value
    override fun historySearchDao(): HistorySearchDao = _historySearchDao.value
    override fun internalAnalyticsDao(): InternalAnalyticsDao = _internalAnalyticsDao.value
    override fun itemLibraryDao(): ItemLibraryDao = _itemLibraryDao.value
    override fun streaksDao(): StreaksDao = _streaksDao.value

    @Suppress("UNCHECKED_CAST")
    private fun <T> built(impl: String): T = try {
        // The class needs a public constructor taking a RoomDatabase. Only ClassNotFoundException
        // is turned into notBuilt; any other failure propagates. The cast to T is unchecked, so a
        // wrong type surfaces later as a ClassCastException at the caller.
        Class.forName(impl).getConstructor(RoomDatabase::class.java).newInstance(this) as T
    } catch (e: ClassNotFoundException) {
        notBuilt(impl)
    }

    /**
     * Returning Nothing lets this throw stand as the value of the catch branch.
     */
    private fun notBuilt(dao: String): Nothing =
        throw UnsupportedOperationException("$dao: its implementation is not in the build yet")

    private companion object {
        // One list of the 11 table names, shared by the tracker and clearAllTables so both cover
        // the same tables.
        val TABLES = arrayOf(
            "historySearch", "itemLibrary", "bookmark", "highlightAndNote", "account",
            "analyticsAppOpens", "analyticsDownloads", "analyticsReadings", "checkout",
            "google_billing_purchase", "streaks",
        )
    }
}
