/*
 * Defines and checks the on-disk SQLite schema for a Room database at version 15. When the
 * database is first created, createAllTables builds eleven app tables, their unique indices and
 * the master table that holds the identity hash. When an existing file is opened after migrations,
 * onValidateSchema rebuilds the expected TableInfo of each table and compares it with what
 * TableInfo.read finds on the connection, stopping at the first table that differs. The remaining
 * hooks let Room drop every table, clear full-text-search sync triggers before migrating, and
 * start invalidation tracking once the connection is open.
 */
package database.schema

import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.torberio.scoop.data.local.database.AppDatabase_Impl

/**
 * The three constructor arguments are the schema version followed by two hash strings, and the
 * first hash is the same literal that createAllTables writes into room_master_table. Changing any
 * table below without changing the version and hashes together leaves files created by one layout
 * being checked against another. The database field is used only to start invalidation tracking in
 * onOpen.
 */
class AppDatabaseSchemaCallback(val database: AppDatabase_Impl) :
        RoomOpenDelegate(15, "4a6d2fa870b6a202d20bbe356b7e4e93", "0be4531546c3013a53050b464451e302") {

    /**
     * Runs against a fresh file. Every statement uses IF NOT EXISTS, so running it twice on the
     * same connection leaves existing tables and indices untouched rather than failing. The column
     * lists here must match the TableInfo objects built in onValidateSchema column for column,
     * including type and NOT NULL. Any drift makes a newly created database fail its own
     * validation.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // AUTOINCREMENT on id means SQLite never hands out a rowid it has used before, even after
        // rows are deleted.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `historySearch` (`text` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
        )
        // The unique index on text means a second insert of the same search text hits a constraint
        // conflict. How that conflict resolves depends on the insert strategy of the caller.
        // onValidateSchema expects this exact index name as unique and ascending.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_historySearch_text` ON `historySearch` (`text`)"
        )
        // This is the widest table at 34 columns, with id last as the autoincrement key. Only
        // recentSelector and fontFamily allow NULL, and fontScale and lineHeight are REAL while
        // the rest are INTEGER or TEXT.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `itemLibrary` (`itemId` INTEGER NOT NULL, `brandId` INTEGER NOT NULL, `editionCode` TEXT NOT NULL, `name` TEXT NOT NULL, `fileType` INTEGER NOT NULL, `filePath` TEXT NOT NULL, `image` TEXT NOT NULL, `downloadId` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `metaKey` TEXT NOT NULL, `userId` INTEGER NOT NULL, `isPremium` INTEGER NOT NULL, `itemType` TEXT NOT NULL, `issueNumber` TEXT NOT NULL, `slug` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `isAllowDownload` INTEGER NOT NULL, `progressReading` INTEGER NOT NULL, `openPage` INTEGER NOT NULL, `recentSelector` TEXT, `maxPage` INTEGER NOT NULL, `fontFamily` TEXT, `fontScale` REAL NOT NULL, `lineHeight` REAL NOT NULL, `textAlign` TEXT NOT NULL, `readingMode` INTEGER NOT NULL, `animationStyle` INTEGER NOT NULL, `theme` TEXT NOT NULL, `isComicOrManga` INTEGER NOT NULL, `alreadySynced` INTEGER NOT NULL, `lastReadTime` TEXT NOT NULL, `categoriesSlug` TEXT NOT NULL, `isPreviewFile` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
        )
        // A unique itemId lets each item appear at most once in itemLibrary, independent of the
        // autoincrement id. Inserting the same itemId twice conflicts even though id differs.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `itemIdIndex` ON `itemLibrary` (`itemId`)"
        )
        // bookmarkId is the key here. itemId, sourceUrl, selectors and createdAt may be NULL, so a
        // bookmark row can exist without an item reference. The table has no index beyond the
        // primary key.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `bookmark` (`itemId` INTEGER, `sourceUrl` TEXT, `selectors` TEXT, `page` TEXT NOT NULL, `tocPosition` TEXT NOT NULL, `content` TEXT NOT NULL, `createdAt` INTEGER, `userId` INTEGER NOT NULL, `bookmarkId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
        )
        // itemId is NOT NULL here, unlike in bookmark, so every highlight row must name an item.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `highlightAndNote` (`itemId` INTEGER NOT NULL, `sourceUrl` TEXT, `selectors` TEXT, `highlightColor` TEXT NOT NULL, `selectedText` TEXT, `note` TEXT, `userId` INTEGER NOT NULL, `date` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
        )
        // The uniqueness covers the triple (userId, sourceUrl, selectors). Because SQLite treats
        // NULLs as distinct in unique indices, two rows with userId 5 and sourceUrl NULL never
        // conflict with each other, whatever their selectors hold. Only rows where all three
        // values are non-null and equal collide.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `highlightSelectorIndex` ON `highlightAndNote` (`userId`, `sourceUrl`, `selectors`)"
        )
        // account holds only userId, which is also its primary key, so each user id can be stored
        // once.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `account` (`userId` INTEGER NOT NULL, PRIMARY KEY(`userId`))"
        )
        // The three analytics tables share their first six columns and key on the text
        // sessionName, so one row exists per session name. Their userId is TEXT, unlike the
        // INTEGER userId in the other tables.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `analyticsAppOpens` (`deviceId` TEXT NOT NULL, `deviceModel` TEXT NOT NULL, `clientId` INTEGER NOT NULL, `ipAddress` TEXT NOT NULL, `dateTime` TEXT NOT NULL, `userId` TEXT NOT NULL, `sessionName` TEXT NOT NULL, PRIMARY KEY(`sessionName`))"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `analyticsDownloads` (`deviceId` TEXT NOT NULL, `deviceModel` TEXT NOT NULL, `clientId` INTEGER NOT NULL, `ipAddress` TEXT NOT NULL, `dateTime` TEXT NOT NULL, `userId` TEXT NOT NULL, `itemId` INTEGER NOT NULL, `downloadStatus` TEXT NOT NULL, `sessionName` TEXT NOT NULL, PRIMARY KEY(`sessionName`))"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `analyticsReadings` (`deviceId` TEXT NOT NULL, `deviceModel` TEXT NOT NULL, `clientId` INTEGER NOT NULL, `ipAddress` TEXT NOT NULL, `dateTime` TEXT NOT NULL, `userId` TEXT NOT NULL, `itemId` INTEGER NOT NULL, `pageOrientation` TEXT NOT NULL, `duration` INTEGER NOT NULL, `maxDuration` INTEGER NOT NULL, `onlineStatus` TEXT NOT NULL, `pageNumber` TEXT NOT NULL, `sessionName` TEXT NOT NULL, PRIMARY KEY(`sessionName`))"
        )
        // orderId is an INTEGER primary key without AUTOINCREMENT, so the caller must supply it
        // and a repeated orderId conflicts. finalPrice is stored as REAL.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `checkout` (`orderId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `paymentId` INTEGER NOT NULL, `developerPayload` TEXT NOT NULL, `productSku` TEXT NOT NULL, `orderNumber` TEXT NOT NULL, `checkoutStatus` TEXT NOT NULL, `offerName` TEXT NOT NULL, `finalPrice` REAL NOT NULL, PRIMARY KEY(`orderId`))"
        )
        // purchaseToken is the TEXT primary key, so storing the same token again conflicts instead
        // of adding a row. orderId is the only column here that may be NULL.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `google_billing_purchase` (`purchaseToken` TEXT NOT NULL, `productId` TEXT NOT NULL, `accountId` TEXT NOT NULL, `profileId` TEXT NOT NULL, `purchaseTime` INTEGER NOT NULL, `purchaseState` INTEGER NOT NULL, `acknowledged` INTEGER NOT NULL, `consumed` INTEGER NOT NULL, `orderId` TEXT, PRIMARY KEY(`purchaseToken`))"
        )
        // One row per userId. The two millisecond times are nullable so that an unset reminder can
        // be stored as NULL, while the counters and flags are NOT NULL.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `streaks` (`userId` INTEGER NOT NULL, `dailyReminderTimeMillis` INTEGER, `isReminderEnabled` INTEGER NOT NULL, `lastAchieveDate` TEXT NOT NULL, `achievedStreakCount` INTEGER NOT NULL, `shouldShowReadingReminder` INTEGER NOT NULL, `hasStreaksEndDialogBeenShown` INTEGER NOT NULL, `remindMeLaterTimeMillis` INTEGER, `reminderCount` INTEGER NOT NULL, PRIMARY KEY(`userId`))"
        )
        // room_master_table is not one of the app tables. It holds a single row whose
        // identity_hash must match the hash given to the constructor.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // INSERT OR REPLACE keyed on the fixed id overwrites any earlier row, so the stored hash
        // is always the constructor's first hash after this method runs.
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4a6d2fa870b6a202d20bbe356b7e4e93')"
        )
    }

    /**
     * Drops the eleven app tables named in createAllTables, in the same order. IF EXISTS keeps the
     * call from failing when a table was never created. room_master_table is left in place, and a
     * following createAllTables rewrites its row through INSERT OR REPLACE.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `historySearch`")
        connection.execSQL("DROP TABLE IF EXISTS `itemLibrary`")
        connection.execSQL("DROP TABLE IF EXISTS `bookmark`")
        connection.execSQL("DROP TABLE IF EXISTS `highlightAndNote`")
        connection.execSQL("DROP TABLE IF EXISTS `account`")
        connection.execSQL("DROP TABLE IF EXISTS `analyticsAppOpens`")
        connection.execSQL("DROP TABLE IF EXISTS `analyticsDownloads`")
        connection.execSQL("DROP TABLE IF EXISTS `analyticsReadings`")
        connection.execSQL("DROP TABLE IF EXISTS `checkout`")
        connection.execSQL("DROP TABLE IF EXISTS `google_billing_purchase`")
        // No foreign keys are declared between these tables, so the drop order does not have to
        // respect references.
        connection.execSQL("DROP TABLE IF EXISTS `streaks`")
    }

    /**
     * No extra work is done after the tables are first created; data seeding, if any, must happen
     * elsewhere.
     */
    override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Runs once the connection is open and the schema is in place. Invalidation tracking is
     * started here rather than in the constructor because it needs a live connection to set up.
     */
    override fun onOpen(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection)
    }

    /**
     * No cleanup is needed once migrations finish.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Full-text-search sync triggers are removed before migrations run so that a migration that
     * alters or drops tables is not blocked by triggers tied to the old layout. No FTS tables are
     * created in createAllTables.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    /**
     * Checks the eleven tables in a fixed order, the same order as createAllTables. Each run block
     * scopes its own columns, foreignKeys and indices so the names can be reused, and a mismatch
     * returns from the whole method at once. Only the first differing table is reported; a file
     * with both bookmark and streaks wrong reports bookmark alone. The message names the table and
     * its entity class, then prints the expected layout followed by the found one.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {

        // historySearch
        run {
            // Column arguments are, in order: name, declared type, notNull, primary key position,
            // default value and origin. A position of 1 marks the first and only primary key
            // column, and 0 means the column is not part of the key. No column in this method
            // declares a default, matching the CREATE statements, which set none.
            val columns = mutableMapOf<String, Column>()
                // notNull true mirrors TEXT NOT NULL in the CREATE statement. If a migration
                // created text as nullable, this column would differ and validation would fail.
                columns["text"] = Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                // id carries primary key position 1 to match INTEGER PRIMARY KEY AUTOINCREMENT.
                // AUTOINCREMENT itself is not part of the comparison.
                columns["id"] = Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
            val foreignKeys = mutableSetOf<ForeignKey>()
            val indices = mutableSetOf<Index>()
                // The index is expected unique, on the single column text, sorted ascending. A
                // migration that builds the index under another name or without UNIQUE fails here
                // even if the columns match.
                indices.add(Index("index_historySearch_text", true, listOf("text"), listOf("ASC")))
            // Foreign keys stay an empty set because the CREATE statement declares none. A table
            // read from disk with any foreign key would therefore not match.
            val expected = TableInfo("historySearch", columns, foreignKeys, indices)
            // Reads columns, foreign keys and indices for the named table from the live
            // connection. A table missing entirely yields no columns, so it differs from the
            // expected object and is reported rather than thrown.
            val existing = TableInfo.read(connection, "historySearch")
            // Equality compares the table name, the column maps and the foreign key sets, plus
            // indices where both sides carry them. Column order on disk does not matter, since
            // columns are keyed by name.
            if (expected != existing) {
                // false marks the schema as invalid. The text is only for the error shown to the
                // developer; the caller decides what happens next.
                return ValidationResult(
                    false,
                    "historySearch(com.torberio.scoop.data.local.entity.search.SearchHistoryEntity).\n" +
                            " Expected:\n" + expected + "\n" +
                            " Found:\n" + existing
                )
            }
        }

        // itemLibrary
        run {
            val columns = mutableMapOf<String, Column>()
                columns["itemId"] = Column("itemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["brandId"] = Column("brandId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["editionCode"] = Column("editionCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["name"] = Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["fileType"] = Column("fileType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["filePath"] = Column("filePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["image"] = Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["downloadId"] = Column("downloadId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["createdAt"] = Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["metaKey"] = Column("metaKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["userId"] = Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["isPremium"] = Column("isPremium", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["itemType"] = Column("itemType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["issueNumber"] = Column("issueNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["slug"] = Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["thumbnail"] = Column("thumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["isAllowDownload"] = Column("isAllowDownload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["progressReading"] = Column("progressReading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["openPage"] = Column("openPage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                // recentSelector is one of only two nullable columns in itemLibrary, along with
                // fontFamily, so its notNull argument is false.
                columns["recentSelector"] = Column("recentSelector", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["maxPage"] = Column("maxPage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["fontFamily"] = Column("fontFamily", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["fontScale"] = Column("fontScale", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["lineHeight"] = Column("lineHeight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["textAlign"] = Column("textAlign", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["readingMode"] = Column("readingMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["animationStyle"] = Column("animationStyle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["theme"] = Column("theme", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["isComicOrManga"] = Column("isComicOrManga", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["alreadySynced"] = Column("alreadySynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["lastReadTime"] = Column("lastReadTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["categoriesSlug"] = Column("categoriesSlug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["isPreviewFile"] = Column("isPreviewFile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                // If a migration left out one column, such as isPreviewFile, the table read from
                // disk would hold 33 columns against these 34. The maps would differ and
                // itemLibrary would be reported.
                columns["id"] = Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
            val foreignKeys = mutableSetOf<ForeignKey>()
            val indices = mutableSetOf<Index>()
                // This single index is expected unique on itemId, matching the CREATE UNIQUE INDEX
                // in createAllTables.
                indices.add(Index("itemIdIndex", true, listOf("itemId"), listOf("ASC")))
            val expected = TableInfo("itemLibrary", columns, foreignKeys, indices)
            val existing = TableInfo.read(connection, "itemLibrary")
            if (expected != existing) {
                return ValidationResult(
                    false,
                    "itemLibrary(com.torberio.scoop.domain.entity.ItemLibrary).\n" +
                            " Expected:\n" + expected + "\n" +
                            " Found:\n" + existing
                )
            }
        }

        // bookmark
        run {
            val columns = mutableMapOf<String, Column>()
                // itemId is nullable in bookmark, so notNull is false even though the same column
                // is NOT NULL in highlightAndNote.
                columns["itemId"] = Column("itemId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["sourceUrl"] = Column("sourceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["selectors"] = Column("selectors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["page"] = Column("page", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["tocPosition"] = Column("tocPosition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["content"] = Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["createdAt"] = Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["userId"] = Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                // bookmarkId, not id, is the key column for this table, so the primary key
                // position of 1 sits here.
                columns["bookmarkId"] = Column("bookmarkId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
            val foreignKeys = mutableSetOf<ForeignKey>()
            val indices = mutableSetOf<Index>()
            // indices stays empty because bookmark has no index beyond its primary key; an extra
            // index added by a migration would fail the comparison.
            val expected = TableInfo("bookmark", columns, foreignKeys, indices)
            val existing = TableInfo.read(connection, "bookmark")
            if (expected != existing) {
                return ValidationResult(
                    false,
                    "bookmark(com.torberio.scoop.data.local.entity.bookmark.BookmarkEntity).\n" +
                            " Expected:\n" + expected + "\n" +
                            " Found:\n" + existing
                )
            }
        }

        // highlightAndNote
        run {
            val columns = mutableMapOf<String, Column>()
                // itemId is notNull true here, mirroring INTEGER NOT NULL in the highlightAndNote
                // CREATE statement.
                columns["itemId"] = Column("itemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["sourceUrl"] = Column("sourceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["selectors"] = Column("selectors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["highlightColor"] = Column("highlightColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["selectedText"] = Column("selectedText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["note"] = Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["userId"] = Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["date"] = Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["id"] = Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
            val foreignKeys = mutableSetOf<ForeignKey>()
            val indices = mutableSetOf<Index>()
                // The column list and the order list must be the same length and in the same order
                // as the CREATE statement: userId, sourceUrl, selectors, each ascending. Listing
                // the same columns in a different order names a different index and does not
                // match.
                indices.add(
                    Index(
                        "highlightSelectorIndex",
                        true,
                        listOf("userId", "sourceUrl", "selectors"),
                        listOf("ASC", "ASC", "ASC")
                    )
                )
            val expected = TableInfo("highlightAndNote", columns, foreignKeys, indices)
            val existing = TableInfo.read(connection, "highlightAndNote")
            if (expected != existing) {
                return ValidationResult(
                    false,
                    "highlightAndNote(com.torberio.scoop.data.local.entity.highlightAndNote.HighlightAndNoteEntity).\n" +
                            " Expected:\n" + expected + "\n" +
                            " Found:\n" + existing
                )
            }
        }

        // account
        run {
            val columns = mutableMapOf<String, Column>()
                // The single column is both NOT NULL and the primary key at position 1, matching
                // PRIMARY KEY(`userId`).
                columns["userId"] = Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
            val foreignKeys = mutableSetOf<ForeignKey>()
            val indices = mutableSetOf<Index>()
            val expected = TableInfo("account", columns, foreignKeys, indices)
            val existing = TableInfo.read(connection, "account")
            if (expected != existing) {
                return ValidationResult(
                    false,
                    "account(com.torberio.scoop.data.local.entity.account.AccountEntity).\n" +
                            " Expected:\n" + expected + "\n" +
                            " Found:\n" + existing
                )
            }
        }

        // analyticsAppOpens
        run {
            val columns = mutableMapOf<String, Column>()
                columns["deviceId"] = Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["deviceModel"] = Column("deviceModel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["clientId"] = Column("clientId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["ipAddress"] = Column("ipAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["dateTime"] = Column("dateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                // The type must read TEXT on disk. An INTEGER userId, as used by the other tables,
                // would not match here.
                columns["userId"] = Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                // sessionName is the declared primary key even though it is listed last, so its
                // position is 1 and every other column is 0.
                columns["sessionName"] = Column("sessionName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
            val foreignKeys = mutableSetOf<ForeignKey>()
            val indices = mutableSetOf<Index>()
            val expected = TableInfo("analyticsAppOpens", columns, foreignKeys, indices)
            val existing = TableInfo.read(connection, "analyticsAppOpens")
            if (expected != existing) {
                return ValidationResult(
                    false,
                    "analyticsAppOpens(com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsAppOpen).\n" +
                            " Expected:\n" + expected + "\n" +
                            " Found:\n" + existing
                )
            }
        }

        // analyticsDownloads
        run {
            val columns = mutableMapOf<String, Column>()
                columns["deviceId"] = Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["deviceModel"] = Column("deviceModel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["clientId"] = Column("clientId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["ipAddress"] = Column("ipAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["dateTime"] = Column("dateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["userId"] = Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["itemId"] = Column("itemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["downloadStatus"] = Column("downloadStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["sessionName"] = Column("sessionName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
            val foreignKeys = mutableSetOf<ForeignKey>()
            val indices = mutableSetOf<Index>()
            val expected = TableInfo("analyticsDownloads", columns, foreignKeys, indices)
            val existing = TableInfo.read(connection, "analyticsDownloads")
            if (expected != existing) {
                return ValidationResult(
                    false,
                    "analyticsDownloads(com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsDownload).\n" +
                            " Expected:\n" + expected + "\n" +
                            " Found:\n" + existing
                )
            }
        }

        // analyticsReadings
        run {
            val columns = mutableMapOf<String, Column>()
                columns["deviceId"] = Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["deviceModel"] = Column("deviceModel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["clientId"] = Column("clientId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["ipAddress"] = Column("ipAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["dateTime"] = Column("dateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["userId"] = Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["itemId"] = Column("itemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["pageOrientation"] = Column("pageOrientation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["duration"] = Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["maxDuration"] = Column("maxDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["onlineStatus"] = Column("onlineStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["pageNumber"] = Column("pageNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["sessionName"] = Column("sessionName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
            val foreignKeys = mutableSetOf<ForeignKey>()
            val indices = mutableSetOf<Index>()
            val expected = TableInfo("analyticsReadings", columns, foreignKeys, indices)
            val existing = TableInfo.read(connection, "analyticsReadings")
            if (expected != existing) {
                return ValidationResult(
                    false,
                    "analyticsReadings(com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsReading).\n" +
                            " Expected:\n" + expected + "\n" +
                            " Found:\n" + existing
                )
            }
        }

        // checkout
        run {
            val columns = mutableMapOf<String, Column>()
                // orderId is INTEGER at primary key position 1 with no autoincrement, so the
                // comparison only requires it to be the key column.
                columns["orderId"] = Column("orderId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columns["userId"] = Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["paymentId"] = Column("paymentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["developerPayload"] = Column("developerPayload", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["productSku"] = Column("productSku", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["orderNumber"] = Column("orderNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["checkoutStatus"] = Column("checkoutStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["offerName"] = Column("offerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                // finalPrice must be REAL on disk; a migration that stored it as INTEGER or TEXT
                // fails validation.
                columns["finalPrice"] = Column("finalPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
            val foreignKeys = mutableSetOf<ForeignKey>()
            val indices = mutableSetOf<Index>()
            val expected = TableInfo("checkout", columns, foreignKeys, indices)
            val existing = TableInfo.read(connection, "checkout")
            if (expected != existing) {
                return ValidationResult(
                    false,
                    "checkout(com.torberio.scoop.data.local.entity.transaction.CheckoutEntity).\n" +
                            " Expected:\n" + expected + "\n" +
                            " Found:\n" + existing
                )
            }
        }

        // google_billing_purchase
        run {
            val columns = mutableMapOf<String, Column>()
                // purchaseToken is TEXT at key position 1, so the string token alone identifies a
                // purchase row.
                columns["purchaseToken"] = Column("purchaseToken", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columns["productId"] = Column("productId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["accountId"] = Column("accountId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["profileId"] = Column("profileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["purchaseTime"] = Column("purchaseTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["purchaseState"] = Column("purchaseState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["acknowledged"] = Column("acknowledged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["consumed"] = Column("consumed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                // orderId is TEXT and nullable here, unlike the INTEGER NOT NULL orderId in
                // checkout; the two tables are compared independently.
                columns["orderId"] = Column("orderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
            val foreignKeys = mutableSetOf<ForeignKey>()
            val indices = mutableSetOf<Index>()
            val expected = TableInfo("google_billing_purchase", columns, foreignKeys, indices)
            val existing = TableInfo.read(connection, "google_billing_purchase")
            if (expected != existing) {
                return ValidationResult(
                    false,
                    "google_billing_purchase(com.torberio.scoop.data.local.entity.transaction.PurchaseEntity).\n" +
                            " Expected:\n" + expected + "\n" +
                            " Found:\n" + existing
                )
            }
        }

        // streaks
        run {
            val columns = mutableMapOf<String, Column>()
                // userId is the key at position 1, so the layout allows one streak record per
                // user.
                columns["userId"] = Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                // dailyReminderTimeMillis is nullable, with notNull false, as is
                // remindMeLaterTimeMillis below; all the other streak columns are NOT NULL.
                columns["dailyReminderTimeMillis"] = Column("dailyReminderTimeMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["isReminderEnabled"] = Column("isReminderEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["lastAchieveDate"] = Column("lastAchieveDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["achievedStreakCount"] = Column("achievedStreakCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["shouldShowReadingReminder"] = Column("shouldShowReadingReminder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["hasStreaksEndDialogBeenShown"] = Column("hasStreaksEndDialogBeenShown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["remindMeLaterTimeMillis"] = Column("remindMeLaterTimeMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["reminderCount"] = Column("reminderCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
            val foreignKeys = mutableSetOf<ForeignKey>()
            val indices = mutableSetOf<Index>()
            val expected = TableInfo("streaks", columns, foreignKeys, indices)
            val existing = TableInfo.read(connection, "streaks")
            if (expected != existing) {
                return ValidationResult(
                    false,
                    "streaks(com.torberio.scoop.data.local.entity.streaks.StreaksEntity).\n" +
                            " Expected:\n" + expected + "\n" +
                            " Found:\n" + existing
                )
            }
        }

        // Reached only when all eleven tables matched; a null message goes with a valid result.
        return ValidationResult(true, null)
    }
}
