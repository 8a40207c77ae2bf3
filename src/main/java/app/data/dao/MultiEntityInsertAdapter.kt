/*
 * Supplies Room with the insert SQL and the parameter binding for several tables, chosen once by
 * kind: 0 itemLibrary, 1 account, 2 google_billing_purchase, 3 historySearch, 4 analyticsAppOpens,
 * 5 analyticsDownloads, and any other value streaks. Room's EntityInsertAdapter calls createQuery
 * to prepare a statement, then calls bind for each entity before running it. Both methods must
 * therefore agree on kind and on placeholder order. Conflict handling differs by table: some
 * replace the conflicting row, some ignore it, and one fails.
 */
package app.data.dao

import androidx.sqlite.SQLiteStatement

import androidx.room.EntityInsertAdapter
import com.torberio.scoop.data.local.entity.account.AccountEntity
import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsAppOpen
import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsDownload
import com.torberio.scoop.data.local.entity.search.SearchHistoryEntity
import com.torberio.scoop.data.local.entity.streaks.StreaksEntity
import com.torberio.scoop.data.local.entity.transaction.PurchaseEntity
import com.torberio.scoop.domain.entity.ItemLibrary

// kind selects the entity type and table this adapter binds and inserts into
public class MultiEntityInsertAdapter(@JvmField val kind: Int) : EntityInsertAdapter<Any>() {
    /**
     * Kinds 0 to 5 each get their own table, and every other value, such as -1 or 7, falls to the
     * streaks insert.
     */
    protected override fun createQuery(): String =
        when (kind) {
            // The 34 columns listed here match bind indices 1 to 34 in order. OR REPLACE deletes
            // any row that conflicts on a unique key and then inserts. nullif(?, 0) turns an id of
            // 0 into NULL, while an id of 5 stays 5. With an INTEGER PRIMARY KEY column, SQLite
            // then assigns a fresh rowid.
            0 -> "INSERT OR REPLACE INTO `itemLibrary` (`itemId`,`brandId`,`editionCode`,`name`,`fileType`,`filePath`,`image`,`downloadId`,`createdAt`,`metaKey`,`userId`,`isPremium`,`itemType`,`issueNumber`,`slug`,`thumbnail`,`isAllowDownload`,`progressReading`,`openPage`,`recentSelector`,`maxPage`,`fontFamily`,`fontScale`,`lineHeight`,`textAlign`,`readingMode`,`animationStyle`,`theme`,`isComicOrManga`,`alreadySynced`,`lastReadTime`,`categoriesSlug`,`isPreviewFile`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"
            1 -> "INSERT OR REPLACE INTO `account` (`userId`) VALUES (?)"
            // A plain INSERT has no conflict clause, so a row violating a unique or primary key
            // constraint makes the statement throw rather than replace.
            2 -> "INSERT INTO `google_billing_purchase` (`purchaseToken`,`productId`,`accountId`,`profileId`,`purchaseTime`,`purchaseState`,`acknowledged`,`consumed`,`orderId`) VALUES (?,?,?,?,?,?,?,?,?)"
            // As with itemLibrary, an id of 0 is stored as NULL through nullif, so a new search
            // entry can get its key from SQLite.
            3 -> "INSERT OR REPLACE INTO `historySearch` (`text`,`id`) VALUES (?,nullif(?, 0))"
            // OR IGNORE skips a conflicting row silently, keeping the existing one and leaving the
            // statement without error.
            4 -> "INSERT OR IGNORE INTO `analyticsAppOpens` (`deviceId`,`deviceModel`,`clientId`,`ipAddress`,`dateTime`,`userId`,`sessionName`) VALUES (?,?,?,?,?,?,?)"
            5 -> "INSERT OR IGNORE INTO `analyticsDownloads` (`deviceId`,`deviceModel`,`clientId`,`ipAddress`,`dateTime`,`userId`,`itemId`,`downloadStatus`,`sessionName`) VALUES (?,?,?,?,?,?,?,?,?)"
            else -> "INSERT OR REPLACE INTO `streaks` (`userId`,`dailyReminderTimeMillis`,`isReminderEnabled`,`lastAchieveDate`,`achievedStreakCount`,`shouldShowReadingReminder`,`hasStreaksEndDialogBeenShown`,`remindMeLaterTimeMillis`,`reminderCount`) VALUES (?,?,?,?,?,?,?,?,?)"
        }

    /**
     * Each branch casts the entity to the type its kind expects, so passing another type throws
     * ClassCastException. Placeholder indices are 1-based and follow the column order in
     * createQuery.
     */
    protected override fun bind(statement: SQLiteStatement, entity: Any) {
        when (kind) {
            0 -> {
                val item = entity as ItemLibrary
                statement.bindLong(1, item.itemId.toLong())
                statement.bindLong(2, item.brandId.toLong())
                statement.bindText(3, item.editionCode)
                statement.bindText(4, item.name)
                statement.bindLong(5, item.fileType.toLong())
                statement.bindText(6, item.filePath)
                statement.bindText(7, item.image)
                statement.bindLong(8, item.downloadId.toLong())
                statement.bindText(9, item.createdAt)
                statement.bindText(10, item.metaKey)
                statement.bindLong(11, item.userId.toLong())
                // Booleans are stored as integers, with true as 1 and false as 0, the same in
                // every branch below.
                statement.bindLong(12, if (item.isPremium) 1L else 0L)
                statement.bindText(13, item.itemType)
                statement.bindText(14, item.issueNumber)
                statement.bindText(15, item.slug)
                statement.bindText(16, item.thumbnail)
                statement.bindLong(17, if (item.isAllowDownload) 1L else 0L)
                statement.bindLong(18, item.progressReading.toLong())
                statement.bindLong(19, item.openPage.toLong())
                val recent = item.recentSelector
                // recentSelector is nullable, so a null value is written as SQL NULL instead of
                // going through bindText.
                if (recent == null) statement.bindNull(20) else statement.bindText(20, recent)
                statement.bindLong(21, item.maxPage.toLong())
                val font = item.fontFamily
                if (font == null) statement.bindNull(22) else statement.bindText(22, font)
                // fontScale and lineHeight are bound as doubles, so they keep their fractional
                // part in the row.
                statement.bindDouble(23, item.fontScale)
                statement.bindDouble(24, item.lineHeight)
                statement.bindText(25, item.textAlign)
                statement.bindLong(26, item.readingMode.toLong())
                statement.bindLong(27, item.animationStyle.toLong())
                statement.bindText(28, item.theme)
                statement.bindLong(29, if (item.isComicOrManga) 1L else 0L)
                statement.bindLong(30, if (item.alreadySynced) 1L else 0L)
                statement.bindText(31, item.lastReadTime)
                statement.bindText(32, item.categoriesSlug)
                statement.bindLong(33, if (item.isPreviewFile) 1L else 0L)
                // The id goes last to fill the nullif placeholder, so 0 here is stored as NULL.
                statement.bindLong(34, item.id.toLong())
            }
            1 -> {
                val account = entity as AccountEntity
                statement.bindLong(1, account.userId.toLong())
            }
            2 -> {
                val p = entity as PurchaseEntity
                statement.bindText(1, p.purchaseToken)
                statement.bindText(2, p.productId)
                statement.bindText(3, p.accountId)
                statement.bindText(4, p.profileId)
                // purchaseTime is already a Long and is bound without conversion, unlike the Int
                // fields widened with toLong.
                statement.bindLong(5, p.purchaseTime)
                statement.bindLong(6, p.purchaseState.toLong())
                statement.bindLong(7, if (p.acknowledged) 1L else 0L)
                statement.bindLong(8, if (p.consumed) 1L else 0L)
                val orderId = p.orderId
                // orderId may be absent, and then the ninth column receives NULL.
                if (orderId == null) statement.bindNull(9) else statement.bindText(9, orderId)
            }
            3 -> {
                val search = entity as SearchHistoryEntity
                statement.bindText(1, search.text)
                // The search id fills the nullif placeholder, so 0 becomes NULL.
                statement.bindLong(2, search.id.toLong())
            }
            4 -> {
                val open = entity as AnalyticsAppOpen
                statement.bindText(1, open.deviceId)
                statement.bindText(2, open.deviceModel)
                statement.bindLong(3, open.clientId.toLong())
                statement.bindText(4, open.ipAddress)
                statement.bindText(5, open.dateTime)
                // In this table userId is bound as text, while itemLibrary and streaks bind it as
                // an integer.
                statement.bindText(6, open.userId)
                statement.bindText(7, open.sessionName)
            }
            5 -> {
                val download = entity as AnalyticsDownload
                statement.bindText(1, download.deviceId)
                statement.bindText(2, download.deviceModel)
                statement.bindLong(3, download.clientId.toLong())
                statement.bindText(4, download.ipAddress)
                statement.bindText(5, download.dateTime)
                statement.bindText(6, download.userId)
                statement.bindLong(7, download.itemId.toLong())
                statement.bindText(8, download.downloadStatus)
                statement.bindText(9, download.sessionName)
            }
            else -> {
                // Every kind other than 0 to 5 ends here, matching the streaks fallback in
                // createQuery.
                val streak = entity as StreaksEntity
                statement.bindLong(1, streak.userId.toLong())
                val reminder = streak.dailyReminderTimeMillis
                // The daily reminder time is nullable, so a missing value is written as NULL and a
                // set one as its millisecond Long.
                if (reminder == null) statement.bindNull(2) else statement.bindLong(2, reminder)
                statement.bindLong(3, if (streak.isReminderEnabled) 1L else 0L)
                statement.bindText(4, streak.lastAchieveDate)
                statement.bindLong(5, streak.achievedStreakCount.toLong())
                statement.bindLong(6, if (streak.shouldShowReadingReminder) 1L else 0L)
                statement.bindLong(7, if (streak.hasStreaksEndDialogBeenShown) 1L else 0L)
                val remindLater = streak.remindMeLaterTimeMillis
                // The remind-later time follows the same null rule as the daily reminder time.
                if (remindLater == null) statement.bindNull(8) else statement.bindLong(8, remindLater)
                statement.bindLong(9, streak.reminderCount.toLong())
            }
        }
    }
}
