/*
 * Runs one fixed operation, chosen by an integer code given at construction, against one Int value
 * that is also given at construction. Codes 0 and 1 turn a list of catalog DTOs into a discover
 * section. Codes 2 and 3 always throw. Every other code prepares a SQLite statement on the
 * connection passed to invoke, binds the Int as its only parameter, reads or deletes rows in the
 * itemLibrary, account, analytics or streaks tables, and closes the statement in a finally block.
 * Because the argument and the result are both typed Any?, the caller must pass the argument type
 * its code expects and must cast the result back itself. Both fields are vals, so every call on
 * one instance runs the same branch with the same value.
 */
package app.repository

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.discover.DiscoverMapper
import com.torberio.scoop.data.response.discover.CatalogItemDto
import state.Success as DefaultSectionExtras
import com.torberio.scoop.data.local.entity.account.AccountEntity
import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsAppOpen
import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsDownload
import com.torberio.scoop.data.local.entity.streaks.StreaksEntity
import com.torberio.scoop.domain.entity.ItemLibrary
import com.torberio.scoop.domain.model.discovery.DiscoverSection
import com.torberio.scoop.domain.model.discovery.type.DiscoverSectionType

// One shared callable for several DAO queries and list builders; opcode picks the branch.
class DaoQueryAction(
    private val userId: Int,
    handler: Int,
) : (Any?) -> Any? {
    /**
     * The code is fixed for the life of the instance. Codes 0 through 20 each have their own
     * branch. Any other value, including negatives, falls into the final else branch, which reads
     * reminderCount.
     */
    private val opcode = handler

    /**
     * The expected type of p1 depends on the opcode. Codes 0 and 1 expect a List, codes 2 and 3
     * expect an Int, and every other code expects a SQLiteConnection. Any other type fails the
     * cast with ClassCastException before any work is done. The return type also varies by branch:
     * a section, a list, an entity or null, a Long, an Int, a Boolean, a String, or Unit.
     */
    override fun invoke(p1: Any?): Any? {
        // Each branch is an expression whose value becomes the result of invoke. The try blocks
        // therefore yield their result, and the finally blocks still run afterwards.
        return when (opcode) {
            0 -> {
                // The cast to List<*> checks only that p1 is a list. The element type is not
                // checked here, so a wrong element type surfaces only when DiscoverMapper reads
                // the elements.
                val list = p1 as List<*>
                val type = DiscoverSectionType.LatestItems
                // The whole list is mapped and then trimmed to its first six items. For example,
                // 10 DTOs give 6 items, 4 DTOs give all 4, and an empty list gives a section with
                // no items.
                val items = DiscoverMapper.toDiscoverItems(list as List<CatalogItemDto>, type.viewChildType).take(6)
                // The constructor Int is used as the section title here. In the SQL branches the
                // same value is the bound parameter.
                DiscoverSection(title = userId, sectionType = type, items = items, extras = DefaultSectionExtras)
            }
            1 -> {
                val list = p1 as List<*>
                val type = DiscoverSectionType.OwnedSubscriptions
                // This branch matches code 0 except for the section type, and it has no take
                // limit, so every mapped item is kept.
                val items = DiscoverMapper.toDiscoverItems(list as List<CatalogItemDto>, type.viewChildType)
                DiscoverSection(title = userId, sectionType = type, items = items, extras = DefaultSectionExtras)
            }
            2 -> {
                // The cast serves only as a type check, and its value is discarded. A non-Int
                // argument throws ClassCastException instead of the exception below.
                p1 as Int
                // This branch never returns normally. The index in the message is the constructor
                // Int, not the argument. For example, an instance built with 7 reports index 7
                // whatever Int is passed.
                throw IndexOutOfBoundsException("Sequence doesn't contain element at index $userId.")
            }
            3 -> {
                p1 as Int
                // This branch behaves like code 2, and only the wording of the message differs.
                throw IndexOutOfBoundsException("Collection doesn't contain element at index $userId.")
            }
            4 -> {
                // Every SQL branch from here on follows one pattern. It prepares the statement,
                // binds the constructor Int, steps through the rows, and closes the statement in
                // finally. The connection is only borrowed, because only the statement is closed.
                val conn = p1 as SQLiteConnection
                // This query returns the rows for one value of userId, leaves out rows flagged as
                // preview files, and puts the largest createdAt first. Code 6 selects exactly the
                // preview rows that this filter leaves out.
                val _stmt: SQLiteStatement = conn.prepare("SELECT * FROM itemLibrary WHERE userId = ? AND isPreviewFile = 0 ORDER BY createdAt DESC")
                // SQLite parameter indices start at 1, so the single question mark is index 1.
                var _argIndex = 1
                try {
                    // The Int is widened to a long for binding, so every Int value, negative ones
                    // included, is passed through unchanged.
                    _stmt.bindLong(_argIndex, userId.toLong())
                    // Column positions are looked up by name once, before the loop, so the order
                    // of the columns returned by SELECT * does not matter. If any named column is
                    // missing from the result, getColumnIndexOrThrow throws, and the finally block
                    // still closes the statement.
                    val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
                    val _columnIndexOfBrandId: Int = getColumnIndexOrThrow(_stmt, "brandId")
                    val _columnIndexOfEditionCode: Int = getColumnIndexOrThrow(_stmt, "editionCode")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfFileType: Int = getColumnIndexOrThrow(_stmt, "fileType")
                    val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
                    val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
                    val _columnIndexOfDownloadId: Int = getColumnIndexOrThrow(_stmt, "downloadId")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                    val _columnIndexOfMetaKey: Int = getColumnIndexOrThrow(_stmt, "metaKey")
                    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                    val _columnIndexOfIsPremium: Int = getColumnIndexOrThrow(_stmt, "isPremium")
                    val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemType")
                    val _columnIndexOfIssueNumber: Int = getColumnIndexOrThrow(_stmt, "issueNumber")
                    val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
                    val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
                    val _columnIndexOfIsAllowDownload: Int = getColumnIndexOrThrow(_stmt, "isAllowDownload")
                    val _columnIndexOfProgressReading: Int = getColumnIndexOrThrow(_stmt, "progressReading")
                    val _columnIndexOfOpenPage: Int = getColumnIndexOrThrow(_stmt, "openPage")
                    val _columnIndexOfRecentSelector: Int = getColumnIndexOrThrow(_stmt, "recentSelector")
                    val _columnIndexOfMaxPage: Int = getColumnIndexOrThrow(_stmt, "maxPage")
                    val _columnIndexOfFontFamily: Int = getColumnIndexOrThrow(_stmt, "fontFamily")
                    val _columnIndexOfFontScale: Int = getColumnIndexOrThrow(_stmt, "fontScale")
                    val _columnIndexOfLineHeight: Int = getColumnIndexOrThrow(_stmt, "lineHeight")
                    val _columnIndexOfTextAlign: Int = getColumnIndexOrThrow(_stmt, "textAlign")
                    val _columnIndexOfReadingMode: Int = getColumnIndexOrThrow(_stmt, "readingMode")
                    val _columnIndexOfAnimationStyle: Int = getColumnIndexOrThrow(_stmt, "animationStyle")
                    val _columnIndexOfTheme: Int = getColumnIndexOrThrow(_stmt, "theme")
                    val _columnIndexOfIsComicOrManga: Int = getColumnIndexOrThrow(_stmt, "isComicOrManga")
                    val _columnIndexOfAlreadySynced: Int = getColumnIndexOrThrow(_stmt, "alreadySynced")
                    val _columnIndexOfLastReadTime: Int = getColumnIndexOrThrow(_stmt, "lastReadTime")
                    val _columnIndexOfCategoriesSlug: Int = getColumnIndexOrThrow(_stmt, "categoriesSlug")
                    val _columnIndexOfIsPreviewFile: Int = getColumnIndexOrThrow(_stmt, "isPreviewFile")
                    // The id column is resolved along with the others even though it is not a
                    // constructor argument. It is assigned to the item after the item is built.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    // The list starts empty. If no rows match, the branch returns an empty list
                    // rather than null.
                    val _result: MutableList<ItemLibrary> = mutableListOf()
                    // Each true result from step moves to the next row. The loop ends when step
                    // reports that no row is left.
                    while (_stmt.step()) {
                        val _item: ItemLibrary
                        val _tmpItemId: Int
                        // Integer columns are read as Long and narrowed with toInt, which keeps
                        // the low 32 bits. For example, a stored 4294967297 becomes 1.
                        _tmpItemId = _stmt.getLong(_columnIndexOfItemId).toInt()
                        val _tmpBrandId: Int
                        _tmpBrandId = _stmt.getLong(_columnIndexOfBrandId).toInt()
                        val _tmpEditionCode: String
                        // Columns typed String are read with getText without an isNull check. Only
                        // recentSelector and fontFamily are checked for NULL in this row mapping.
                        _tmpEditionCode = _stmt.getText(_columnIndexOfEditionCode)
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpFileType: Int
                        _tmpFileType = _stmt.getLong(_columnIndexOfFileType).toInt()
                        val _tmpFilePath: String
                        _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
                        val _tmpImage: String
                        _tmpImage = _stmt.getText(_columnIndexOfImage)
                        val _tmpDownloadId: Int
                        _tmpDownloadId = _stmt.getLong(_columnIndexOfDownloadId).toInt()
                        val _tmpCreatedAt: String
                        _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
                        val _tmpMetaKey: String
                        _tmpMetaKey = _stmt.getText(_columnIndexOfMetaKey)
                        val _tmpUserId: Int
                        _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
                        val _tmpIsPremium: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsPremium).toInt()
                        // Boolean columns are stored as integers, and any nonzero value counts as
                        // true. For example, 1 and 2 both give true, and only 0 gives false.
                        _tmpIsPremium = _tmp != 0
                        val _tmpItemType: String
                        _tmpItemType = _stmt.getText(_columnIndexOfItemType)
                        val _tmpIssueNumber: String
                        _tmpIssueNumber = _stmt.getText(_columnIndexOfIssueNumber)
                        val _tmpSlug: String
                        _tmpSlug = _stmt.getText(_columnIndexOfSlug)
                        val _tmpThumbnail: String
                        _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
                        val _tmpIsAllowDownload: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsAllowDownload).toInt()
                        _tmpIsAllowDownload = _tmp_1 != 0
                        val _tmpProgressReading: Int
                        _tmpProgressReading = _stmt.getLong(_columnIndexOfProgressReading).toInt()
                        val _tmpOpenPage: Int
                        _tmpOpenPage = _stmt.getLong(_columnIndexOfOpenPage).toInt()
                        // recentSelector is nullable, so the column is tested with isNull first. A
                        // NULL value becomes Kotlin null instead of being read as text.
                        val _tmpRecentSelector: String?
                        if (_stmt.isNull(_columnIndexOfRecentSelector)) {
                            _tmpRecentSelector = null
                        } else {
                            _tmpRecentSelector = _stmt.getText(_columnIndexOfRecentSelector)
                        }
                        val _tmpMaxPage: Int
                        _tmpMaxPage = _stmt.getLong(_columnIndexOfMaxPage).toInt()
                        // fontFamily is handled the same way as recentSelector: a NULL in the
                        // column becomes null.
                        val _tmpFontFamily: String?
                        if (_stmt.isNull(_columnIndexOfFontFamily)) {
                            _tmpFontFamily = null
                        } else {
                            _tmpFontFamily = _stmt.getText(_columnIndexOfFontFamily)
                        }
                        val _tmpFontScale: Double
                        // fontScale and lineHeight are read as doubles, with no narrowing.
                        _tmpFontScale = _stmt.getDouble(_columnIndexOfFontScale)
                        val _tmpLineHeight: Double
                        _tmpLineHeight = _stmt.getDouble(_columnIndexOfLineHeight)
                        val _tmpTextAlign: String
                        _tmpTextAlign = _stmt.getText(_columnIndexOfTextAlign)
                        val _tmpReadingMode: Int
                        _tmpReadingMode = _stmt.getLong(_columnIndexOfReadingMode).toInt()
                        val _tmpAnimationStyle: Int
                        _tmpAnimationStyle = _stmt.getLong(_columnIndexOfAnimationStyle).toInt()
                        val _tmpTheme: String
                        _tmpTheme = _stmt.getText(_columnIndexOfTheme)
                        val _tmpIsComicOrManga: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsComicOrManga).toInt()
                        _tmpIsComicOrManga = _tmp_2 != 0
                        val _tmpAlreadySynced: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfAlreadySynced).toInt()
                        _tmpAlreadySynced = _tmp_3 != 0
                        val _tmpLastReadTime: String
                        _tmpLastReadTime = _stmt.getText(_columnIndexOfLastReadTime)
                        val _tmpCategoriesSlug: String
                        _tmpCategoriesSlug = _stmt.getText(_columnIndexOfCategoriesSlug)
                        val _tmpIsPreviewFile: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfIsPreviewFile).toInt()
                        _tmpIsPreviewFile = _tmp_4 != 0
                        // The arguments are positional. Their order must match the parameter order
                        // of the ItemLibrary constructor, and swapping two fields of the same
                        // type, such as name and filePath, would compile but store the values in
                        // the wrong fields.
                        _item = ItemLibrary(_tmpItemId, _tmpBrandId, _tmpEditionCode, _tmpName, _tmpFileType, _tmpFilePath, _tmpImage, _tmpDownloadId, _tmpCreatedAt, _tmpMetaKey, _tmpUserId, _tmpIsPremium, _tmpItemType, _tmpIssueNumber, _tmpSlug, _tmpThumbnail, _tmpIsAllowDownload, _tmpProgressReading, _tmpOpenPage, _tmpRecentSelector, _tmpMaxPage, _tmpFontFamily, _tmpFontScale, _tmpLineHeight, _tmpTextAlign, _tmpReadingMode, _tmpAnimationStyle, _tmpTheme, _tmpIsComicOrManga, _tmpAlreadySynced, _tmpLastReadTime, _tmpCategoriesSlug, _tmpIsPreviewFile)
                        val _tmpId: Int
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        // id is set after construction because the constructor call here does not
                        // take it. Each item carries the row's id before it is added to the list.
                        _item.id = _tmpId
                        _result.add(_item)
                    }
                    // The list is the value of the try block. The finally block closes the
                    // statement after this value is produced and before invoke returns it.
                    _result
                } finally {
                    // Closing the statement in finally releases it both when the branch returns
                    // and when a column lookup or a read throws.
                    _stmt.close()
                }
            }
            // The block is wrapped in run so that, after the finally block, the branch yields Unit
            // rather than the Boolean from step.
            5 -> run {
                val conn = p1 as SQLiteConnection
                // This statement deletes exactly the rows that code 6 selects: preview rows for
                // the bound value. Calling code 6 before this code is the only way, within this
                // class, to read those rows before they are gone.
                val _stmt: SQLiteStatement = conn.prepare("DELETE FROM itemLibrary WHERE isPreviewFile == 1 AND userId = ?")
                var _argIndex = 1
                try {
                    _stmt.bindLong(_argIndex, userId.toLong())
                    // A single step executes the DELETE. Its Boolean result is ignored, and the
                    // number of deleted rows is not reported.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                // The caller receives Unit whether zero or many rows were deleted.
                Unit
            }
            6 -> {
                val conn = p1 as SQLiteConnection
                // This query reads the preview rows for the bound value, in no particular order,
                // because unlike code 4 it has no ORDER BY.
                val _stmt: SQLiteStatement = conn.prepare("SELECT * FROM itemLibrary WHERE isPreviewFile == 1 AND userId = ?")
                var _argIndex = 1
                try {
                    _stmt.bindLong(_argIndex, userId.toLong())
                    // The column resolution and the row mapping below repeat those of code 4. A
                    // change to the columns of ItemLibrary must be made in both places.
                    val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
                    val _columnIndexOfBrandId: Int = getColumnIndexOrThrow(_stmt, "brandId")
                    val _columnIndexOfEditionCode: Int = getColumnIndexOrThrow(_stmt, "editionCode")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfFileType: Int = getColumnIndexOrThrow(_stmt, "fileType")
                    val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
                    val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
                    val _columnIndexOfDownloadId: Int = getColumnIndexOrThrow(_stmt, "downloadId")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                    val _columnIndexOfMetaKey: Int = getColumnIndexOrThrow(_stmt, "metaKey")
                    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                    val _columnIndexOfIsPremium: Int = getColumnIndexOrThrow(_stmt, "isPremium")
                    val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemType")
                    val _columnIndexOfIssueNumber: Int = getColumnIndexOrThrow(_stmt, "issueNumber")
                    val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
                    val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
                    val _columnIndexOfIsAllowDownload: Int = getColumnIndexOrThrow(_stmt, "isAllowDownload")
                    val _columnIndexOfProgressReading: Int = getColumnIndexOrThrow(_stmt, "progressReading")
                    val _columnIndexOfOpenPage: Int = getColumnIndexOrThrow(_stmt, "openPage")
                    val _columnIndexOfRecentSelector: Int = getColumnIndexOrThrow(_stmt, "recentSelector")
                    val _columnIndexOfMaxPage: Int = getColumnIndexOrThrow(_stmt, "maxPage")
                    val _columnIndexOfFontFamily: Int = getColumnIndexOrThrow(_stmt, "fontFamily")
                    val _columnIndexOfFontScale: Int = getColumnIndexOrThrow(_stmt, "fontScale")
                    val _columnIndexOfLineHeight: Int = getColumnIndexOrThrow(_stmt, "lineHeight")
                    val _columnIndexOfTextAlign: Int = getColumnIndexOrThrow(_stmt, "textAlign")
                    val _columnIndexOfReadingMode: Int = getColumnIndexOrThrow(_stmt, "readingMode")
                    val _columnIndexOfAnimationStyle: Int = getColumnIndexOrThrow(_stmt, "animationStyle")
                    val _columnIndexOfTheme: Int = getColumnIndexOrThrow(_stmt, "theme")
                    val _columnIndexOfIsComicOrManga: Int = getColumnIndexOrThrow(_stmt, "isComicOrManga")
                    val _columnIndexOfAlreadySynced: Int = getColumnIndexOrThrow(_stmt, "alreadySynced")
                    val _columnIndexOfLastReadTime: Int = getColumnIndexOrThrow(_stmt, "lastReadTime")
                    val _columnIndexOfCategoriesSlug: Int = getColumnIndexOrThrow(_stmt, "categoriesSlug")
                    val _columnIndexOfIsPreviewFile: Int = getColumnIndexOrThrow(_stmt, "isPreviewFile")
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    // If there are no preview rows, the result is an empty list.
                    val _result: MutableList<ItemLibrary> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: ItemLibrary
                        val _tmpItemId: Int
                        _tmpItemId = _stmt.getLong(_columnIndexOfItemId).toInt()
                        val _tmpBrandId: Int
                        _tmpBrandId = _stmt.getLong(_columnIndexOfBrandId).toInt()
                        val _tmpEditionCode: String
                        _tmpEditionCode = _stmt.getText(_columnIndexOfEditionCode)
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpFileType: Int
                        _tmpFileType = _stmt.getLong(_columnIndexOfFileType).toInt()
                        val _tmpFilePath: String
                        _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
                        val _tmpImage: String
                        _tmpImage = _stmt.getText(_columnIndexOfImage)
                        val _tmpDownloadId: Int
                        _tmpDownloadId = _stmt.getLong(_columnIndexOfDownloadId).toInt()
                        val _tmpCreatedAt: String
                        _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
                        val _tmpMetaKey: String
                        _tmpMetaKey = _stmt.getText(_columnIndexOfMetaKey)
                        val _tmpUserId: Int
                        _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
                        val _tmpIsPremium: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsPremium).toInt()
                        _tmpIsPremium = _tmp != 0
                        val _tmpItemType: String
                        _tmpItemType = _stmt.getText(_columnIndexOfItemType)
                        val _tmpIssueNumber: String
                        _tmpIssueNumber = _stmt.getText(_columnIndexOfIssueNumber)
                        val _tmpSlug: String
                        _tmpSlug = _stmt.getText(_columnIndexOfSlug)
                        val _tmpThumbnail: String
                        _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
                        val _tmpIsAllowDownload: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsAllowDownload).toInt()
                        _tmpIsAllowDownload = _tmp_1 != 0
                        val _tmpProgressReading: Int
                        _tmpProgressReading = _stmt.getLong(_columnIndexOfProgressReading).toInt()
                        val _tmpOpenPage: Int
                        _tmpOpenPage = _stmt.getLong(_columnIndexOfOpenPage).toInt()
                        // recentSelector and fontFamily are the only nullable text columns in this
                        // mapping, as in code 4.
                        val _tmpRecentSelector: String?
                        if (_stmt.isNull(_columnIndexOfRecentSelector)) {
                            _tmpRecentSelector = null
                        } else {
                            _tmpRecentSelector = _stmt.getText(_columnIndexOfRecentSelector)
                        }
                        val _tmpMaxPage: Int
                        _tmpMaxPage = _stmt.getLong(_columnIndexOfMaxPage).toInt()
                        val _tmpFontFamily: String?
                        if (_stmt.isNull(_columnIndexOfFontFamily)) {
                            _tmpFontFamily = null
                        } else {
                            _tmpFontFamily = _stmt.getText(_columnIndexOfFontFamily)
                        }
                        val _tmpFontScale: Double
                        _tmpFontScale = _stmt.getDouble(_columnIndexOfFontScale)
                        val _tmpLineHeight: Double
                        _tmpLineHeight = _stmt.getDouble(_columnIndexOfLineHeight)
                        val _tmpTextAlign: String
                        _tmpTextAlign = _stmt.getText(_columnIndexOfTextAlign)
                        val _tmpReadingMode: Int
                        _tmpReadingMode = _stmt.getLong(_columnIndexOfReadingMode).toInt()
                        val _tmpAnimationStyle: Int
                        _tmpAnimationStyle = _stmt.getLong(_columnIndexOfAnimationStyle).toInt()
                        val _tmpTheme: String
                        _tmpTheme = _stmt.getText(_columnIndexOfTheme)
                        val _tmpIsComicOrManga: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsComicOrManga).toInt()
                        _tmpIsComicOrManga = _tmp_2 != 0
                        val _tmpAlreadySynced: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfAlreadySynced).toInt()
                        _tmpAlreadySynced = _tmp_3 != 0
                        val _tmpLastReadTime: String
                        _tmpLastReadTime = _stmt.getText(_columnIndexOfLastReadTime)
                        val _tmpCategoriesSlug: String
                        _tmpCategoriesSlug = _stmt.getText(_columnIndexOfCategoriesSlug)
                        val _tmpIsPreviewFile: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfIsPreviewFile).toInt()
                        _tmpIsPreviewFile = _tmp_4 != 0
                        // The argument order is the same as in code 4, and it must also follow the
                        // ItemLibrary constructor.
                        _item = ItemLibrary(_tmpItemId, _tmpBrandId, _tmpEditionCode, _tmpName, _tmpFileType, _tmpFilePath, _tmpImage, _tmpDownloadId, _tmpCreatedAt, _tmpMetaKey, _tmpUserId, _tmpIsPremium, _tmpItemType, _tmpIssueNumber, _tmpSlug, _tmpThumbnail, _tmpIsAllowDownload, _tmpProgressReading, _tmpOpenPage, _tmpRecentSelector, _tmpMaxPage, _tmpFontFamily, _tmpFontScale, _tmpLineHeight, _tmpTextAlign, _tmpReadingMode, _tmpAnimationStyle, _tmpTheme, _tmpIsComicOrManga, _tmpAlreadySynced, _tmpLastReadTime, _tmpCategoriesSlug, _tmpIsPreviewFile)
                        val _tmpId: Int
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        // The id is assigned after construction, as in code 4.
                        _item.id = _tmpId
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            7 -> {
                val conn = p1 as SQLiteConnection
                // LIMIT 1 means at most one row is read, even if several account rows share the
                // value.
                val _stmt: SQLiteStatement = conn.prepare("SELECT * FROM account WHERE userId = ? LIMIT 1")
                var _argIndex = 1
                try {
                    _stmt.bindLong(_argIndex, userId.toLong())
                    // Only the userId column is mapped, because AccountEntity is built from that
                    // single value.
                    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                    val _result: AccountEntity?
                    if (_stmt.step()) {
                        val _tmpUserId: Int
                        _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
                        _result = AccountEntity(_tmpUserId)
                    } else {
                        _result = null
                    }
                    // The caller must handle null, which here means that no account row exists for
                    // the value.
                    _result
                } finally {
                    _stmt.close()
                }
            }
            8 -> run {
                val conn = p1 as SQLiteConnection
                // This statement deletes every analyticsReadings row for the bound value. As in
                // the other deletes, the caller gets Unit and no row count.
                val _stmt: SQLiteStatement = conn.prepare("DELETE FROM analyticsReadings WHERE userId = ?")
                var _argIndex = 1
                try {
                    _stmt.bindLong(_argIndex, userId.toLong())
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            9 -> {
                val conn = p1 as SQLiteConnection
                // This query returns every analyticsAppOpens row for the bound value, in no stated
                // order. An empty match gives an empty list.
                val _stmt: SQLiteStatement = conn.prepare("SELECT * FROM analyticsAppOpens WHERE userId = ?")
                var _argIndex = 1
                try {
                    _stmt.bindLong(_argIndex, userId.toLong())
                    val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
                    val _columnIndexOfDeviceModel: Int = getColumnIndexOrThrow(_stmt, "deviceModel")
                    val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
                    val _columnIndexOfIpAddress: Int = getColumnIndexOrThrow(_stmt, "ipAddress")
                    val _columnIndexOfDateTime: Int = getColumnIndexOrThrow(_stmt, "dateTime")
                    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                    val _columnIndexOfSessionName: Int = getColumnIndexOrThrow(_stmt, "sessionName")
                    val _result: MutableList<AnalyticsAppOpen> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: AnalyticsAppOpen
                        val _tmpDeviceId: String
                        _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
                        val _tmpDeviceModel: String
                        _tmpDeviceModel = _stmt.getText(_columnIndexOfDeviceModel)
                        val _tmpClientId: Int
                        // clientId is an integer column narrowed from Long to Int, so only the low
                        // 32 bits are kept.
                        _tmpClientId = _stmt.getLong(_columnIndexOfClientId).toInt()
                        val _tmpIpAddress: String
                        _tmpIpAddress = _stmt.getText(_columnIndexOfIpAddress)
                        val _tmpDateTime: String
                        _tmpDateTime = _stmt.getText(_columnIndexOfDateTime)
                        val _tmpUserId: String
                        // The row's userId is read as text into a String field, although the WHERE
                        // clause bound the value as a long.
                        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                        val _tmpSessionName: String
                        _tmpSessionName = _stmt.getText(_columnIndexOfSessionName)
                        // The values are passed positionally and must match the order of the
                        // AnalyticsAppOpen constructor parameters.
                        _item = AnalyticsAppOpen(_tmpDeviceId, _tmpDeviceModel, _tmpClientId, _tmpIpAddress, _tmpDateTime, _tmpUserId, _tmpSessionName)
                        _result.add(_item)
                    }
                    // The list is returned after the finally block has closed the statement.
                    _result
                } finally {
                    _stmt.close()
                }
            }
            10 -> run {
                val conn = p1 as SQLiteConnection
                // This statement deletes all app-open rows for the bound value, the same rows that
                // code 9 returns.
                val _stmt: SQLiteStatement = conn.prepare("DELETE FROM analyticsAppOpens WHERE userId = ?")
                var _argIndex = 1
                try {
                    _stmt.bindLong(_argIndex, userId.toLong())
                    // One step runs the delete, and its result is discarded.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            11 -> run {
                val conn = p1 as SQLiteConnection
                // This statement deletes all analyticsDownloads rows for the bound value, the same
                // rows that code 12 returns.
                val _stmt: SQLiteStatement = conn.prepare("DELETE FROM analyticsDownloads WHERE userId = ?")
                var _argIndex = 1
                try {
                    _stmt.bindLong(_argIndex, userId.toLong())
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            12 -> {
                val conn = p1 as SQLiteConnection
                // This query returns every analyticsDownloads row for the bound value. An empty
                // match gives an empty list.
                val _stmt: SQLiteStatement = conn.prepare("SELECT * FROM analyticsDownloads WHERE userId = ?")
                var _argIndex = 1
                try {
                    _stmt.bindLong(_argIndex, userId.toLong())
                    val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
                    val _columnIndexOfDeviceModel: Int = getColumnIndexOrThrow(_stmt, "deviceModel")
                    val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "clientId")
                    val _columnIndexOfIpAddress: Int = getColumnIndexOrThrow(_stmt, "ipAddress")
                    val _columnIndexOfDateTime: Int = getColumnIndexOrThrow(_stmt, "dateTime")
                    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                    val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
                    val _columnIndexOfDownloadStatus: Int = getColumnIndexOrThrow(_stmt, "downloadStatus")
                    val _columnIndexOfSessionName: Int = getColumnIndexOrThrow(_stmt, "sessionName")
                    val _result: MutableList<AnalyticsDownload> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: AnalyticsDownload
                        val _tmpDeviceId: String
                        _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
                        val _tmpDeviceModel: String
                        _tmpDeviceModel = _stmt.getText(_columnIndexOfDeviceModel)
                        val _tmpClientId: Int
                        _tmpClientId = _stmt.getLong(_columnIndexOfClientId).toInt()
                        val _tmpIpAddress: String
                        _tmpIpAddress = _stmt.getText(_columnIndexOfIpAddress)
                        val _tmpDateTime: String
                        _tmpDateTime = _stmt.getText(_columnIndexOfDateTime)
                        val _tmpUserId: String
                        // As in code 9, userId is read back as text, while itemId is read as an
                        // integer and narrowed to Int.
                        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                        val _tmpItemId: Int
                        _tmpItemId = _stmt.getLong(_columnIndexOfItemId).toInt()
                        val _tmpDownloadStatus: String
                        _tmpDownloadStatus = _stmt.getText(_columnIndexOfDownloadStatus)
                        val _tmpSessionName: String
                        _tmpSessionName = _stmt.getText(_columnIndexOfSessionName)
                        // The nine values are passed positionally in the order the
                        // AnalyticsDownload constructor expects.
                        _item = AnalyticsDownload(_tmpDeviceId, _tmpDeviceModel, _tmpClientId, _tmpIpAddress, _tmpDateTime, _tmpUserId, _tmpItemId, _tmpDownloadStatus, _tmpSessionName)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            13 -> {
                val conn = p1 as SQLiteConnection
                // The query selects a single column, so the value is read from column index 0.
                val _stmt: SQLiteStatement = conn.prepare("SELECT remindMeLaterTimeMillis FROM streaks WHERE userId = ?")
                var _argIndex = 1
                try {
                    _stmt.bindLong(_argIndex, userId.toLong())
                    val _result: Long?
                    if (_stmt.step()) {
                        // The result has three cases: no row gives null, a row whose column is
                        // NULL also gives null, and otherwise the stored long is returned. A
                        // caller cannot tell the two null cases apart.
                        if (_stmt.isNull(0)) {
                            _result = null
                        } else {
                            // If several streaks rows match, only the first row that step returns
                            // is read.
                            _result = _stmt.getLong(0)
                        }
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            14 -> {
                val conn = p1 as SQLiteConnection
                // The result is false when no row exists. When a row exists, any nonzero stored
                // value gives true.
                val _stmt: SQLiteStatement = conn.prepare("SELECT isReminderEnabled FROM streaks WHERE userId = ?")
                var _argIndex = 1
                try {
                    _stmt.bindLong(_argIndex, userId.toLong())
                    val _result: Boolean
                    if (_stmt.step()) {
                        val _tmp: Int
                        _tmp = _stmt.getLong(0).toInt()
                        _result = _tmp != 0
                    } else {
                        // The missing-row default is false, so a user with no streaks row reads as
                        // having reminders off.
                        _result = false
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            15 -> {
                val conn = p1 as SQLiteConnection
                // The result is 0 when no row exists. Otherwise the stored count is narrowed from
                // Long to Int.
                val _stmt: SQLiteStatement = conn.prepare("SELECT achievedStreakCount FROM streaks WHERE userId = ?")
                var _argIndex = 1
                try {
                    _stmt.bindLong(_argIndex, userId.toLong())
                    val _result: Int
                    if (_stmt.step()) {
                        _result = _stmt.getLong(0).toInt()
                    } else {
                        _result = 0
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            16 -> {
                val conn = p1 as SQLiteConnection
                // The result is a non-null Long, and 0 is returned when no row exists.
                val _stmt: SQLiteStatement = conn.prepare("SELECT dailyReminderTimeMillis FROM streaks WHERE userId = ?")
                var _argIndex = 1
                try {
                    _stmt.bindLong(_argIndex, userId.toLong())
                    val _result: Long
                    if (_stmt.step()) {
                        // This value is read with getLong without an isNull check, unlike the same
                        // column in code 18, which is mapped to a nullable Long.
                        _result = _stmt.getLong(0)
                    } else {
                        _result = 0
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            17 -> {
                val conn = p1 as SQLiteConnection
                // The result is a Boolean flag that defaults to false when no row exists.
                val _stmt: SQLiteStatement = conn.prepare("SELECT hasStreaksEndDialogBeenShown FROM streaks WHERE userId = ?")
                var _argIndex = 1
                try {
                    _stmt.bindLong(_argIndex, userId.toLong())
                    val _result: Boolean
                    if (_stmt.step()) {
                        val _tmp: Int
                        _tmp = _stmt.getLong(0).toInt()
                        _result = _tmp != 0
                    } else {
                        _result = false
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            18 -> {
                val conn = p1 as SQLiteConnection
                // This query reads the full streaks row. Only the first matching row is mapped,
                // and no row gives null.
                val _stmt: SQLiteStatement = conn.prepare("SELECT * FROM streaks WHERE userId = ?")
                var _argIndex = 1
                try {
                    _stmt.bindLong(_argIndex, userId.toLong())
                    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                    val _columnIndexOfDailyReminderTimeMillis: Int = getColumnIndexOrThrow(_stmt, "dailyReminderTimeMillis")
                    val _columnIndexOfIsReminderEnabled: Int = getColumnIndexOrThrow(_stmt, "isReminderEnabled")
                    val _columnIndexOfLastAchieveDate: Int = getColumnIndexOrThrow(_stmt, "lastAchieveDate")
                    val _columnIndexOfAchievedStreakCount: Int = getColumnIndexOrThrow(_stmt, "achievedStreakCount")
                    val _columnIndexOfShouldShowReadingReminder: Int = getColumnIndexOrThrow(_stmt, "shouldShowReadingReminder")
                    val _columnIndexOfHasStreaksEndDialogBeenShown: Int = getColumnIndexOrThrow(_stmt, "hasStreaksEndDialogBeenShown")
                    val _columnIndexOfRemindMeLaterTimeMillis: Int = getColumnIndexOrThrow(_stmt, "remindMeLaterTimeMillis")
                    val _columnIndexOfReminderCount: Int = getColumnIndexOrThrow(_stmt, "reminderCount")
                    val _result: StreaksEntity?
                    if (_stmt.step()) {
                        val _tmpUserId: Int
                        _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
                        val _tmpDailyReminderTimeMillis: Long?
                        if (_stmt.isNull(_columnIndexOfDailyReminderTimeMillis)) {
                            _tmpDailyReminderTimeMillis = null
                        } else {
                            _tmpDailyReminderTimeMillis = _stmt.getLong(_columnIndexOfDailyReminderTimeMillis)
                        }
                        val _tmpIsReminderEnabled: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsReminderEnabled).toInt()
                        _tmpIsReminderEnabled = _tmp != 0
                        val _tmpLastAchieveDate: String
                        _tmpLastAchieveDate = _stmt.getText(_columnIndexOfLastAchieveDate)
                        val _tmpAchievedStreakCount: Int
                        _tmpAchievedStreakCount = _stmt.getLong(_columnIndexOfAchievedStreakCount).toInt()
                        val _tmpShouldShowReadingReminder: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfShouldShowReadingReminder).toInt()
                        _tmpShouldShowReadingReminder = _tmp_1 != 0
                        val _tmpHasStreaksEndDialogBeenShown: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfHasStreaksEndDialogBeenShown).toInt()
                        _tmpHasStreaksEndDialogBeenShown = _tmp_2 != 0
                        val _tmpRemindMeLaterTimeMillis: Long?
                        if (_stmt.isNull(_columnIndexOfRemindMeLaterTimeMillis)) {
                            _tmpRemindMeLaterTimeMillis = null
                        } else {
                            _tmpRemindMeLaterTimeMillis = _stmt.getLong(_columnIndexOfRemindMeLaterTimeMillis)
                        }
                        val _tmpReminderCount: Int
                        _tmpReminderCount = _stmt.getLong(_columnIndexOfReminderCount).toInt()
                        // The nine values are passed positionally and must match the order of the
                        // StreaksEntity constructor.
                        _result = StreaksEntity(_tmpUserId, _tmpDailyReminderTimeMillis, _tmpIsReminderEnabled, _tmpLastAchieveDate, _tmpAchievedStreakCount, _tmpShouldShowReadingReminder, _tmpHasStreaksEndDialogBeenShown, _tmpRemindMeLaterTimeMillis, _tmpReminderCount)
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            19 -> {
                val conn = p1 as SQLiteConnection
                // Of the streaks getters, this one is the only one with no default for a missing
                // row. Every other single-column getter returns null, false or 0 in that case.
                val _stmt: SQLiteStatement = conn.prepare("SELECT lastAchieveDate FROM streaks WHERE userId = ?")
                var _argIndex = 1
                try {
                    _stmt.bindLong(_argIndex, userId.toLong())
                    if (_stmt.step()) {
                        val _result: String
                        // lastAchieveDate is read as non-null text from the first matching row.
                        _result = _stmt.getText(0)
                        _result
                    } else {
                        // error throws IllegalStateException when no row exists. The finally block
                        // still closes the statement before the exception reaches the caller.
                        error("The query result was empty, but expected a single row to return a NON-NULL object of type <kotlin.String>.")
                    }
                } finally {
                    _stmt.close()
                }
            }
            20 -> {
                val conn = p1 as SQLiteConnection
                // The result is false when no row exists, and any nonzero stored value gives true.
                val _stmt: SQLiteStatement = conn.prepare("SELECT shouldShowReadingReminder FROM streaks WHERE userId = ?")
                var _argIndex = 1
                try {
                    _stmt.bindLong(_argIndex, userId.toLong())
                    val _result: Boolean
                    if (_stmt.step()) {
                        val _tmp: Int
                        _tmp = _stmt.getLong(0).toInt()
                        _result = _tmp != 0
                    } else {
                        _result = false
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // This else branch handles every code not matched above. For example, 21, 100 and
                // -1 all run this reminderCount query rather than failing.
                val conn = p1 as SQLiteConnection
                val _stmt: SQLiteStatement = conn.prepare("SELECT reminderCount FROM streaks WHERE userId = ?")
                var _argIndex = 1
                try {
                    _stmt.bindLong(_argIndex, userId.toLong())
                    val _result: Int
                    if (_stmt.step()) {
                        // The stored count is narrowed from Long to Int.
                        _result = _stmt.getLong(0).toInt()
                    } else {
                        // When no row exists, this branch returns 0, as code 15 does for
                        // achievedStreakCount.
                        _result = 0
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
