/*
 * Supplies the INSERT statement and its parameter binding for four entity types, chosen by
 * caseIndex: 0 for bookmarks, 1 for checkouts, 2 for highlights and notes, and any other value for
 * analytics readings. Room's EntityInsertAdapter prepares the SQL from createQuery and calls bind
 * once per entity before stepping it, so within each case the parameter positions in bind must
 * follow the column order in createQuery. The owner DAO is cast per case to reach its date, enum
 * or list converters. The entity cast throws ClassCastException when the item's type does not
 * match the case.
 */
package app.db.impl

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.torberio.scoop.data.local.entity.bookmark.BookmarkEntity
import com.torberio.scoop.data.local.entity.highlightAndNote.HighlightAndNoteEntity
import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsReading
import com.torberio.scoop.data.local.entity.transaction.CheckoutEntity
import java.util.Date

// Insert adapter shared by several DAOs; caseIndex selects the table and owner is the DAO.
class TableInsertAdapter(
    private val owner: Any,
    private val caseIndex: Int
) : EntityInsertAdapter<Any>() {
    /**
     * item is typed Any because one adapter serves every case; the cast at the top of each branch
     * restores the concrete type.
     */
    override fun bind(statement: SQLiteStatement, item: Any) {
        when (caseIndex) {
        0 -> {
            val entity = item as BookmarkEntity
            val _bookmarkDaoImpl = owner as BookmarkDaoImpl
            val _tmpItemId: Int? = entity.itemId
            // Nullable fields bind SQL NULL; page, tocPosition and content are bound directly as
            // text.
            if (_tmpItemId == null) {
                statement.bindNull(1)
            } else {
                statement.bindLong(1, _tmpItemId.toLong())
            }
            val _tmpSourceUrl: String? = entity.sourceUrl
            if (_tmpSourceUrl == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmpSourceUrl)
            }
            val _tmpSelectors: String? = entity.selectors
            if (_tmpSelectors == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpSelectors)
            }
            statement.bindText(4, entity.page)
            statement.bindText(5, entity.tocPosition)
            statement.bindText(6, entity.content)
            val _tmp: Long?
            val _tmpDate: Date? = entity.date
            // The entity's date goes into the createdAt column as epoch milliseconds via the
            // owner's converter, the inverse of the conversion BookmarkDaoImpl applies when
            // reading; a null date stays NULL.
            _tmp =
                if (_tmpDate == null) null else _bookmarkDaoImpl.__converters.fromDateToTimeMillis(_tmpDate)
            if (_tmp == null) {
                statement.bindNull(7)
            } else {
                statement.bindLong(7, _tmp)
            }
            statement.bindLong(8, entity.userId.toLong())
            // Paired with nullif(?, 0) in the SQL: a bookmarkId of 0 is written as NULL, while any
            // other value, e.g. 17, is written as given and can replace a row it conflicts with.
            statement.bindLong(9, entity.bookmarkId.toLong())
        }
        1 -> {
            val entity = item as CheckoutEntity
            val _checkoutPurchaseDaoImpl = owner as CheckoutPurchaseDaoImpl
            statement.bindLong(1, entity.orderId.toLong())
            statement.bindLong(2, entity.userId.toLong())
            statement.bindLong(3, entity.paymentId.toLong())
            statement.bindText(4, entity.developerPayload)
            statement.bindText(5, entity.productSku)
            statement.bindText(6, entity.orderNumber)
            // The status enum is stored as text produced by the owner's conversion method.
            statement.bindText(7,
                _checkoutPurchaseDaoImpl.__CheckoutStatus_enumToString(entity.checkoutStatus))
            statement.bindText(8, entity.offerName)
            statement.bindDouble(9, entity.finalPrice)
        }
        2 -> {
            val entity = item as HighlightAndNoteEntity
            val _highlightAndNoteDaoImpl = owner as HighlightAndNoteDaoImpl
            statement.bindLong(1, entity.itemId.toLong())
            val _tmpSourceUrl: String? = entity.sourceUrl
            if (_tmpSourceUrl == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmpSourceUrl)
            }
            val _tmpSelectors: String? = entity.selectors
            if (_tmpSelectors == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpSelectors)
            }
            statement.bindText(4,
                HighlightAndNoteDaoImpl.__HighlightColor_enumToString(entity.highlightColor))
            val _tmpSelectedText: String? = entity.selectedText
            if (_tmpSelectedText == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpSelectedText)
            }
            val _tmpNote: String? = entity.note
            if (_tmpNote == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmpNote)
            }
            statement.bindLong(7, entity.userId.toLong())
            // The date is converted to epoch milliseconds with no null branch, unlike the bookmark
            // case.
            statement.bindLong(8,
                _highlightAndNoteDaoImpl.__highlightAndNoteEntityConverters.fromDateToTimeMillis(entity.date))
            // An id of 0 becomes NULL through nullif in the SQL, as with bookmarkId.
            statement.bindLong(9, entity.id.toLong())
        }
        else -> {
            // Every caseIndex other than 0, 1 and 2 takes this branch; the owner is only needed
            // for the list converter below.
            val entity = item as AnalyticsReading
            statement.bindText(1, entity.deviceId)
            statement.bindText(2, entity.deviceModel)
            statement.bindLong(3, entity.clientId.toLong())
            statement.bindText(4, entity.ipAddress)
            statement.bindText(5, entity.dateTime)
            statement.bindText(6, entity.userId)
            statement.bindLong(7, entity.itemId.toLong())
            statement.bindText(8, entity.pageOrientation)
            statement.bindLong(9, entity.duration.toLong())
            statement.bindLong(10, entity.maxDuration.toLong())
            statement.bindText(11, entity.onlineStatus)
            val _tmp: String
            _tmp =
                (owner as AnalyticsDao).intListConverter.fromIntList(entity.pageNumber)
            statement.bindText(12, _tmp)
            statement.bindText(13, entity.sessionName)
        }
    }
}

    /**
     * Conflict handling differs by table: OR REPLACE for bookmark and highlightAndNote deletes the
     * conflicting row and writes the new one, the plain INSERT for checkout fails with a
     * constraint error on conflict, and OR IGNORE for analyticsReadings drops the new row without
     * an error.
     */
    override fun createQuery(): String = when (caseIndex) {
        0 -> "INSERT OR REPLACE INTO `bookmark` (`itemId`,`sourceUrl`,`selectors`,`page`,`tocPosition`,`content`,`createdAt`,`userId`,`bookmarkId`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))"
        1 -> "INSERT INTO `checkout` (`orderId`,`userId`,`paymentId`,`developerPayload`,`productSku`,`orderNumber`,`checkoutStatus`,`offerName`,`finalPrice`) VALUES (?,?,?,?,?,?,?,?,?)"
        2 -> "INSERT OR REPLACE INTO `highlightAndNote` (`itemId`,`sourceUrl`,`selectors`,`highlightColor`,`selectedText`,`note`,`userId`,`date`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))"
        else -> "INSERT OR IGNORE INTO `analyticsReadings` (`deviceId`,`deviceModel`,`clientId`,`ipAddress`,`dateTime`,`userId`,`itemId`,`pageOrientation`,`duration`,`maxDuration`,`onlineStatus`,`pageNumber`,`sessionName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }
}
