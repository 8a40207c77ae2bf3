/*
 * Runs one of two fixed read-only SQLite queries on a connection it is handed, chosen by which
 * constructor built it. One query returns a user's non-preview library items of one item type; the
 * other returns the purchase row for a token and profile, or null. The object is a function from
 * SQLiteConnection to Any?, so the caller must cast the result to an ArrayList of ItemLibrary or a
 * nullable PurchaseEntity. Each invocation prepares its own statement and closes it before
 * returning.
 */
package app.data.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.torberio.scoop.data.local.entity.transaction.PurchaseEntity
import com.torberio.scoop.domain.entity.ItemLibrary

/**
 * Holds only immutable fields, so one instance can be invoked many times and yields a fresh result
 * each time.
 */
class ConnectionQuery : (SQLiteConnection) -> Any? {
    // 0: reading library items of a user and item type, 1: purchase lookup by token and profile
    @JvmField
    val kind: Int
    /**
     * Bound as userId in the library query and as profileId in the purchase query.
     */
    @JvmField
    val ownerId: Int
    /**
     * Bound as itemType in the library query and as purchaseToken in the purchase query.
     */
    @JvmField
    val text: String

    /**
     * The two constructors differ only in parameter order, so ConnectionQuery(5, "comic") selects
     * the library query and ConnectionQuery("comic", 5) selects the purchase query.
     */
    constructor(ownerId: Int, text: String) {
        this.kind = 0
        this.ownerId = ownerId
        this.text = text
    }

    /**
     * Sets kind to 1. Any kind other than 0 falls to the else branch of invoke, so this
     * constructor picks the purchase lookup.
     */
    constructor(text: String, ownerId: Int) {
        this.kind = 1
        this.text = text
        this.ownerId = ownerId
    }

    /**
     * The try/finally in each branch closes the statement even when binding, a column lookup or a
     * row read throws.
     */
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        0 -> {
            // Excludes preview files and puts the rows with the highest progressReading first.
            val stmt = connection.prepare("SELECT * FROM itemLibrary WHERE userId = ? AND isPreviewFile = 0 AND itemType = ? ORDER BY progressReading DESC")
            try {
                // Parameters are 1-based and must match the two placeholders in order: the owner
                // id first, then the item type text.
                stmt.bindLong(1, ownerId.toLong())
                stmt.bindText(2, text)
                // Columns are found by name, so the order of columns in SELECT * does not matter.
                // A missing column throws here, before any row is read.
                val idxItemId = getColumnIndexOrThrow(stmt, "itemId")
                val idxBrandId = getColumnIndexOrThrow(stmt, "brandId")
                val idxEditionCode = getColumnIndexOrThrow(stmt, "editionCode")
                val idxName = getColumnIndexOrThrow(stmt, "name")
                val idxFileType = getColumnIndexOrThrow(stmt, "fileType")
                val idxFilePath = getColumnIndexOrThrow(stmt, "filePath")
                val idxImage = getColumnIndexOrThrow(stmt, "image")
                val idxDownloadId = getColumnIndexOrThrow(stmt, "downloadId")
                val idxCreatedAt = getColumnIndexOrThrow(stmt, "createdAt")
                val idxMetaKey = getColumnIndexOrThrow(stmt, "metaKey")
                val idxUserId = getColumnIndexOrThrow(stmt, "userId")
                val idxIsPremium = getColumnIndexOrThrow(stmt, "isPremium")
                val idxItemType = getColumnIndexOrThrow(stmt, "itemType")
                val idxIssueNumber = getColumnIndexOrThrow(stmt, "issueNumber")
                val idxSlug = getColumnIndexOrThrow(stmt, "slug")
                val idxThumbnail = getColumnIndexOrThrow(stmt, "thumbnail")
                val idxIsAllowDownload = getColumnIndexOrThrow(stmt, "isAllowDownload")
                val idxProgressReading = getColumnIndexOrThrow(stmt, "progressReading")
                val idxOpenPage = getColumnIndexOrThrow(stmt, "openPage")
                val idxRecentSelector = getColumnIndexOrThrow(stmt, "recentSelector")
                val idxMaxPage = getColumnIndexOrThrow(stmt, "maxPage")
                val idxFontFamily = getColumnIndexOrThrow(stmt, "fontFamily")
                val idxFontScale = getColumnIndexOrThrow(stmt, "fontScale")
                val idxLineHeight = getColumnIndexOrThrow(stmt, "lineHeight")
                val idxTextAlign = getColumnIndexOrThrow(stmt, "textAlign")
                val idxReadingMode = getColumnIndexOrThrow(stmt, "readingMode")
                val idxAnimationStyle = getColumnIndexOrThrow(stmt, "animationStyle")
                val idxTheme = getColumnIndexOrThrow(stmt, "theme")
                val idxIsComicOrManga = getColumnIndexOrThrow(stmt, "isComicOrManga")
                val idxAlreadySynced = getColumnIndexOrThrow(stmt, "alreadySynced")
                val idxLastReadTime = getColumnIndexOrThrow(stmt, "lastReadTime")
                val idxCategoriesSlug = getColumnIndexOrThrow(stmt, "categoriesSlug")
                val idxIsPreviewFile = getColumnIndexOrThrow(stmt, "isPreviewFile")
                val idxId = getColumnIndexOrThrow(stmt, "id")
                // Gives an empty list, not null, when no row matches. Integer columns read with
                // getLong and narrowed with toInt wrap if they are out of Int range. Flag columns
                // are true for any nonzero value. Only recentSelector and fontFamily are checked
                // for SQL NULL before getText.
                ArrayList<ItemLibrary>().apply {
                    while (stmt.step()) {
                        this += ItemLibrary(
                            itemId = stmt.getLong(idxItemId).toInt(),
                            brandId = stmt.getLong(idxBrandId).toInt(),
                            editionCode = stmt.getText(idxEditionCode),
                            name = stmt.getText(idxName),
                            fileType = stmt.getLong(idxFileType).toInt(),
                            filePath = stmt.getText(idxFilePath),
                            image = stmt.getText(idxImage),
                            downloadId = stmt.getLong(idxDownloadId).toInt(),
                            createdAt = stmt.getText(idxCreatedAt),
                            metaKey = stmt.getText(idxMetaKey),
                            userId = stmt.getLong(idxUserId).toInt(),
                            isPremium = stmt.getLong(idxIsPremium).toInt() != 0,
                            itemType = stmt.getText(idxItemType),
                            issueNumber = stmt.getText(idxIssueNumber),
                            slug = stmt.getText(idxSlug),
                            thumbnail = stmt.getText(idxThumbnail),
                            isAllowDownload = stmt.getLong(idxIsAllowDownload).toInt() != 0,
                            progressReading = stmt.getLong(idxProgressReading).toInt(),
                            openPage = stmt.getLong(idxOpenPage).toInt(),
                            recentSelector = if (stmt.isNull(idxRecentSelector)) null else stmt.getText(idxRecentSelector),
                            maxPage = stmt.getLong(idxMaxPage).toInt(),
                            fontFamily = if (stmt.isNull(idxFontFamily)) null else stmt.getText(idxFontFamily),
                            fontScale = stmt.getDouble(idxFontScale),
                            lineHeight = stmt.getDouble(idxLineHeight),
                            textAlign = stmt.getText(idxTextAlign),
                            readingMode = stmt.getLong(idxReadingMode).toInt(),
                            animationStyle = stmt.getLong(idxAnimationStyle).toInt(),
                            theme = stmt.getText(idxTheme),
                            isComicOrManga = stmt.getLong(idxIsComicOrManga).toInt() != 0,
                            alreadySynced = stmt.getLong(idxAlreadySynced).toInt() != 0,
                            lastReadTime = stmt.getText(idxLastReadTime),
                            categoriesSlug = stmt.getText(idxCategoriesSlug),
                            isPreviewFile = stmt.getLong(idxIsPreviewFile).toInt() != 0,
                        ).apply { id = stmt.getLong(idxId).toInt() }
                    }
                }
            } finally {
                // Runs after the list is built or after any throw, releasing the prepared
                // statement.
                stmt.close()
            }
        }
        else -> {
            // In SQLite, == is the same comparison as =.
            val stmt = connection.prepare("SELECT * FROM google_billing_purchase WHERE purchaseToken = ? AND profileId == ?")
            try {
                // The token goes to the first placeholder and the owner id to the second, the
                // reverse of the library query's order.
                stmt.bindText(1, text)
                stmt.bindLong(2, ownerId.toLong())
                val idxPurchaseToken = getColumnIndexOrThrow(stmt, "purchaseToken")
                val idxProductId = getColumnIndexOrThrow(stmt, "productId")
                val idxAccountId = getColumnIndexOrThrow(stmt, "accountId")
                val idxProfileId = getColumnIndexOrThrow(stmt, "profileId")
                val idxPurchaseTime = getColumnIndexOrThrow(stmt, "purchaseTime")
                val idxPurchaseState = getColumnIndexOrThrow(stmt, "purchaseState")
                val idxAcknowledged = getColumnIndexOrThrow(stmt, "acknowledged")
                val idxConsumed = getColumnIndexOrThrow(stmt, "consumed")
                val idxOrderId = getColumnIndexOrThrow(stmt, "orderId")
                // Reads at most one row. With no match the branch yields null, and any further
                // matching rows are ignored. orderId is the only column checked for SQL NULL.
                // profileId is bound as a number but read back with getText.
                if (stmt.step()) {
                    PurchaseEntity(
                        purchaseToken = stmt.getText(idxPurchaseToken),
                        productId = stmt.getText(idxProductId),
                        accountId = stmt.getText(idxAccountId),
                        profileId = stmt.getText(idxProfileId),
                        purchaseTime = stmt.getLong(idxPurchaseTime),
                        purchaseState = stmt.getLong(idxPurchaseState).toInt(),
                        acknowledged = stmt.getLong(idxAcknowledged).toInt() != 0,
                        consumed = stmt.getLong(idxConsumed).toInt() != 0,
                        orderId = if (stmt.isNull(idxOrderId)) null else stmt.getText(idxOrderId),
                    )
                } else null
            } finally {
                // Closes the statement whether a PurchaseEntity, null or an exception leaves the
                // branch.
                stmt.close()
            }
        }
    }
}
