package app.data.dao

import androidx.room.o_2
import com.torberio.scoop.data.local.entity.account.AccountEntity
import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsAppOpen
import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsDownload
import com.torberio.scoop.data.local.entity.search.SearchHistoryEntity
import com.torberio.scoop.data.local.entity.streaks.StreaksEntity
import com.torberio.scoop.data.local.entity.transaction.PurchaseEntity
import com.torberio.scoop.domain.entity.ItemLibrary
import x3.d_2

// kind selects the entity type and table this adapter binds and inserts into
public class MultiEntityInsertAdapter(@JvmField val kind: Int) : o_2<Any>() {
    /**
     * Picks the SQL for kind. Any kind outside 0..5 falls to the streaks statement, so kind must
     * agree with the entity later passed to a().
     */
    public override fun b(): String =
        when (kind) {
            // The final nullif(?, 0) sends an id of 0 to SQLite as NULL instead of 0. Thirty-four
            // placeholders here must match the thirty-four binds for kind 0 in a().
            0 -> "INSERT OR REPLACE INTO `itemLibrary` (`itemId`,`brandId`,`editionCode`,`name`,`fileType`,`filePath`,`image`,`downloadId`,`createdAt`,`metaKey`,`userId`,`isPremium`,`itemType`,`issueNumber`,`slug`,`thumbnail`,`isAllowDownload`,`progressReading`,`openPage`,`recentSelector`,`maxPage`,`fontFamily`,`fontScale`,`lineHeight`,`textAlign`,`readingMode`,`animationStyle`,`theme`,`isComicOrManga`,`alreadySynced`,`lastReadTime`,`categoriesSlug`,`isPreviewFile`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"
            1 -> "INSERT OR REPLACE INTO `account` (`userId`) VALUES (?)"
            // This insert has no conflict clause. A row clashing with an existing key makes the
            // statement fail instead of replacing or skipping.
            2 -> "INSERT INTO `google_billing_purchase` (`purchaseToken`,`productId`,`accountId`,`profileId`,`purchaseTime`,`purchaseState`,`acknowledged`,`consumed`,`orderId`) VALUES (?,?,?,?,?,?,?,?,?)"
            // As with itemLibrary, an id of 0 reaches SQLite as NULL.
            3 -> "INSERT OR REPLACE INTO `historySearch` (`text`,`id`) VALUES (?,nullif(?, 0))"
            // OR IGNORE drops a conflicting analytics row without error and keeps the row already
            // stored, unlike OR REPLACE.
            4 -> "INSERT OR IGNORE INTO `analyticsAppOpens` (`deviceId`,`deviceModel`,`clientId`,`ipAddress`,`dateTime`,`userId`,`sessionName`) VALUES (?,?,?,?,?,?,?)"
            5 -> "INSERT OR IGNORE INTO `analyticsDownloads` (`deviceId`,`deviceModel`,`clientId`,`ipAddress`,`dateTime`,`userId`,`itemId`,`downloadStatus`,`sessionName`) VALUES (?,?,?,?,?,?,?,?,?)"
            else -> "INSERT OR REPLACE INTO `streaks` (`userId`,`dailyReminderTimeMillis`,`isReminderEnabled`,`lastAchieveDate`,`achievedStreakCount`,`shouldShowReadingReminder`,`hasStreaksEndDialogBeenShown`,`remindMeLaterTimeMillis`,`reminderCount`) VALUES (?,?,?,?,?,?,?,?,?)"
        }

    /**
     * Binds entity into the statement whose SQL b() returns for the same kind. Indexes are 1-based
     * and follow that string's column order, so reordering columns there means renumbering here.
     * The cast throws ClassCastException when the entity type does not match kind.
     */
    public override fun a(statement: d_2, entity: Any) {
        when (kind) {
            0 -> {
                val item = entity as ItemLibrary
                statement.d(1, item.itemId.toLong())
                statement.d(2, item.brandId.toLong())
                statement.o(3, item.editionCode)
                statement.o(4, item.name)
                statement.d(5, item.fileType.toLong())
                statement.o(6, item.filePath)
                statement.o(7, item.image)
                statement.d(8, item.downloadId.toLong())
                statement.o(9, item.createdAt)
                statement.o(10, item.metaKey)
                statement.d(11, item.userId.toLong())
                // Boolean fields go in as 1 or 0, never as null.
                statement.d(12, if (item.isPremium) 1L else 0L)
                statement.o(13, item.itemType)
                statement.o(14, item.issueNumber)
                statement.o(15, item.slug)
                statement.o(16, item.thumbnail)
                statement.d(17, if (item.isAllowDownload) 1L else 0L)
                statement.d(18, item.progressReading.toLong())
                statement.d(19, item.openPage.toLong())
                val recent = item.recentSelector
                // Only nullable fields get a null branch; the others are passed straight through.
                if (recent == null) statement.f(20) else statement.o(20, recent)
                statement.d(21, item.maxPage.toLong())
                val font = item.fontFamily
                if (font == null) statement.f(22) else statement.o(22, font)
                statement.e(item.fontScale, 23)
                statement.e(item.lineHeight, 24)
                statement.o(25, item.textAlign)
                statement.d(26, item.readingMode.toLong())
                statement.d(27, item.animationStyle.toLong())
                statement.o(28, item.theme)
                statement.d(29, if (item.isComicOrManga) 1L else 0L)
                statement.d(30, if (item.alreadySynced) 1L else 0L)
                statement.o(31, item.lastReadTime)
                statement.o(32, item.categoriesSlug)
                statement.d(33, if (item.isPreviewFile) 1L else 0L)
                // Slot 34 is the nullif(?, 0) placeholder, so id 0 is stored as NULL rather than
                // 0.
                statement.d(34, item.id.toLong())
            }
            1 -> {
                val account = entity as AccountEntity
                statement.d(1, account.userId.toLong())
            }
            2 -> {
                val p = entity as PurchaseEntity
                statement.o(1, p.purchaseToken)
                statement.o(2, p.productId)
                statement.o(3, p.accountId)
                statement.o(4, p.profileId)
                statement.d(5, p.purchaseTime)
                statement.d(6, p.purchaseState.toLong())
                statement.d(7, if (p.acknowledged) 1L else 0L)
                statement.d(8, if (p.consumed) 1L else 0L)
                val orderId = p.orderId
                if (orderId == null) statement.f(9) else statement.o(9, orderId)
            }
            3 -> {
                val search = entity as SearchHistoryEntity
                statement.o(1, search.text)
                statement.d(2, search.id.toLong())
            }
            4 -> {
                val open = entity as AnalyticsAppOpen
                statement.o(1, open.deviceId)
                statement.o(2, open.deviceModel)
                statement.d(3, open.clientId.toLong())
                statement.o(4, open.ipAddress)
                statement.o(5, open.dateTime)
                statement.o(6, open.userId)
                statement.o(7, open.sessionName)
            }
            5 -> {
                val download = entity as AnalyticsDownload
                statement.o(1, download.deviceId)
                statement.o(2, download.deviceModel)
                statement.d(3, download.clientId.toLong())
                statement.o(4, download.ipAddress)
                statement.o(5, download.dateTime)
                statement.o(6, download.userId)
                statement.d(7, download.itemId.toLong())
                statement.o(8, download.downloadStatus)
                statement.o(9, download.sessionName)
            }
            else -> {
                // Every kind other than 0..5 lands here and must carry a StreaksEntity.
                val streak = entity as StreaksEntity
                statement.d(1, streak.userId.toLong())
                val reminder = streak.dailyReminderTimeMillis
                // A missing reminder time is bound as null, not as 0.
                if (reminder == null) statement.f(2) else statement.d(2, reminder)
                statement.d(3, if (streak.isReminderEnabled) 1L else 0L)
                statement.o(4, streak.lastAchieveDate)
                statement.d(5, streak.achievedStreakCount.toLong())
                statement.d(6, if (streak.shouldShowReadingReminder) 1L else 0L)
                statement.d(7, if (streak.hasStreaksEndDialogBeenShown) 1L else 0L)
                val remindLater = streak.remindMeLaterTimeMillis
                if (remindLater == null) statement.f(8) else statement.d(8, remindLater)
                statement.d(9, streak.reminderCount.toLong())
            }
        }
    }
}
