/*
 * Runs one SQL statement against the itemLibrary or streaks table on a caller-supplied
 * SQLiteConnection, choosing the statement by kind, and returns a result whose type depends on
 * that choice: a mapped ItemLibrary row, a nullable row, a changed-row count, a nullable Int, or
 * Unit. Each branch follows the same steps: prepare the statement, bind the two constructor
 * integers as Long parameters 1 and 2, step it, read any result, and close the statement in a
 * finally block. The three constructor values are the only state, and none of them changes. Each
 * call to invoke prepares a fresh statement, so the same instance can be invoked more than once.
 * Because the return type is Any?, callers must cast the result to the type that matches the kind
 * they passed.
 */
package app.data.dao

import com.torberio.scoop.domain.entity.ItemLibrary
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

/**
 * Runs one of several itemLibrary / streaks statements selected by [kind],
 * binding [userId] and [itemId] as its first and second parameter.
 */
class LibraryQueryRunner(
    private val userId: Int,
    private val itemId: Int,
    private val kind: Int
) : (SQLiteConnection) -> Any? {

    /**
     * Result type by kind: 0 gives a non-null ItemLibrary or throws, 1 gives the Int from
     * getTotalChangedRows, 3 gives ItemLibrary?, 5 gives Int?, and 2, 4 and every other value give
     * Unit. A caller that casts to the wrong type gets a ClassCastException at its own cast site,
     * not here.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        // The when is a statement, not an expression, so each branch must return from inside its
        // own try. That return always runs the finally and closes the statement before the value
        // leaves invoke.
        when (kind) {
            0 -> {
                // LIMIT 1 caps the result at one row even if several rows share the same userId
                // and itemId. With no ORDER BY, SQLite does not define which of those rows comes
                // back.
                val _stmt = connection.prepare("SELECT * FROM itemLibrary WHERE userId = ? AND itemId = ? LIMIT 1")
                try {
                    // SQLite parameter indices start at 1, not 0. Widening the Int to Long with
                    // toLong cannot change the value.
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, userId.toLong())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, itemId.toLong())
                    // All column indices are looked up by name before the first step, so the code
                    // does not depend on the table's column order under SELECT *. If a column is
                    // renamed or dropped, getColumnIndexOrThrow throws here instead of letting the
                    // code read the wrong slot.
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
                    // The id index is looked up with the others, but id is not passed to the
                    // constructor. It is assigned afterwards in the apply block.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _result: ItemLibrary
                    // step returns true only when a row is available. Only this first row is read;
                    // LIMIT 1 means there is no second one.
                    if (_stmt.step()) {
                        val _tmpItemId: Int
                        // getLong followed by toInt keeps only the low 32 bits. For example, a
                        // stored 4294967297 (2^32 + 1) comes back as 1.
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
                        // SQLite has no boolean type, so flags are stored as integers and decoded
                        // with a comparison against zero.
                        _tmp = _stmt.getLong(_columnIndexOfIsPremium).toInt()
                        // Any non-zero value decodes to true. For example, 1 and 2 both give true
                        // and only 0 gives false.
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
                        // recentSelector is declared String?, so the code checks isNull first and
                        // maps a SQL NULL to Kotlin null instead of calling getText.
                        val _tmpRecentSelector: String?
                        if (_stmt.isNull(_columnIndexOfRecentSelector)) {
                            _tmpRecentSelector = null
                        } else {
                            _tmpRecentSelector = _stmt.getText(_columnIndexOfRecentSelector)
                        }
                        val _tmpMaxPage: Int
                        _tmpMaxPage = _stmt.getLong(_columnIndexOfMaxPage).toInt()
                        // fontFamily is the only other nullable column in this mapping and is
                        // handled the same way. Every remaining text column is read straight into
                        // a non-null String.
                        val _tmpFontFamily: String?
                        if (_stmt.isNull(_columnIndexOfFontFamily)) {
                            _tmpFontFamily = null
                        } else {
                            _tmpFontFamily = _stmt.getText(_columnIndexOfFontFamily)
                        }
                        val _tmpFontScale: Double
                        // fontScale and lineHeight are read as SQLite REAL values through
                        // getDouble, so fractional values survive, for example 1.25.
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
                        // The constructor arguments are positional, so their order must match
                        // ItemLibrary's parameter list exactly. Many neighbouring parameters share
                        // a type (String, Int or Boolean), so a reordering would compile and
                        // silently put values in the wrong fields.
                        _result = ItemLibrary(_tmpItemId,_tmpBrandId,_tmpEditionCode,_tmpName,_tmpFileType,_tmpFilePath,_tmpImage,_tmpDownloadId,_tmpCreatedAt,_tmpMetaKey,_tmpUserId,_tmpIsPremium,_tmpItemType,_tmpIssueNumber,_tmpSlug,_tmpThumbnail,_tmpIsAllowDownload,_tmpProgressReading,_tmpOpenPage,_tmpRecentSelector,_tmpMaxPage,_tmpFontFamily,_tmpFontScale,_tmpLineHeight,_tmpTextAlign,_tmpReadingMode,_tmpAnimationStyle,_tmpTheme,_tmpIsComicOrManga,_tmpAlreadySynced,_tmpLastReadTime,_tmpCategoriesSlug,_tmpIsPreviewFile,
                        ).apply {
                            // id is assigned inside apply after construction, so the returned
                            // object carries the row's id alongside the constructor fields.
                            id = _stmt.getLong(_columnIndexOfId).toInt()
                        }
                    } else {
                        // When no row matches, error throws IllegalStateException, so kind 0 never
                        // returns null. The finally block still closes the statement on this path.
                        error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.torberio.scoop.domain.entity.ItemLibrary>.")
                    }
                    // The return sits inside try, so the statement is closed only after every
                    // column has been read into _result.
                    return _result
                } finally {
                    // Closing in finally releases the prepared statement on every path, including
                    // getColumnIndexOrThrow failures and the error call above.
                    _stmt.close()
                }
            }
            1 -> {
                // UPDATE OR REPLACE uses SQLite's REPLACE conflict resolution: if the new value
                // would break a uniqueness constraint, the conflicting rows are deleted so the
                // update can go through.
                val _stmt = connection.prepare("UPDATE OR REPLACE itemLibrary SET isAllowDownload = ? WHERE itemId = ?")
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, userId.toLong())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, itemId.toLong())
                    // For an UPDATE, step runs the whole statement and produces no row to read.
                    _stmt.step()
                    // getTotalChangedRows reads the connection's change count for its most recent
                    // data-changing statement. It must therefore run right after step and before
                    // any other write on the same connection.
                    return getTotalChangedRows(connection)
                } finally {
                    _stmt.close()
                }
            }
            2 -> {
                // alreadySynced is set to the literal 1, which the mapping above decodes as true.
                // The branch returns Unit, so the caller cannot tell whether any row matched.
                val _stmt = connection.prepare("UPDATE itemLibrary SET alreadySynced = 1 WHERE itemId = ? AND userId = ?")
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, userId.toLong())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, itemId.toLong())
                    _stmt.step()
                    // Unlike kind 1, this branch reports no change count.
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            3 -> {
                // Same query and column mapping as kind 0, except that an empty result becomes
                // null instead of an exception.
                val _stmt = connection.prepare("SELECT * FROM itemLibrary WHERE userId = ? AND itemId = ? LIMIT 1")
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, userId.toLong())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, itemId.toLong())
                    // The column indices are looked up by name here as well, so this branch fails
                    // the same way as kind 0 if the schema loses a column.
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
                    // _result is nullable here, which is the only difference from kind 0 in how
                    // the row is turned into an object.
                    val _result: ItemLibrary?
                    if (_stmt.step()) {
                        val _tmpItemId: Int
                        // Integer columns are narrowed with toInt, and values beyond the Int range
                        // wrap exactly as they do in kind 0.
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
                        // The same non-zero test turns each stored integer flag into a Boolean.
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
                        // recentSelector and fontFamily again get an isNull guard, because they
                        // are the nullable fields of ItemLibrary.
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
                        // The argument order must stay identical to kind 0 and to ItemLibrary's
                        // constructor. A change to the entity has to be made in both branches.
                        _result = ItemLibrary(_tmpItemId,_tmpBrandId,_tmpEditionCode,_tmpName,_tmpFileType,_tmpFilePath,_tmpImage,_tmpDownloadId,_tmpCreatedAt,_tmpMetaKey,_tmpUserId,_tmpIsPremium,_tmpItemType,_tmpIssueNumber,_tmpSlug,_tmpThumbnail,_tmpIsAllowDownload,_tmpProgressReading,_tmpOpenPage,_tmpRecentSelector,_tmpMaxPage,_tmpFontFamily,_tmpFontScale,_tmpLineHeight,_tmpTextAlign,_tmpReadingMode,_tmpAnimationStyle,_tmpTheme,_tmpIsComicOrManga,_tmpAlreadySynced,_tmpLastReadTime,_tmpCategoriesSlug,_tmpIsPreviewFile,
                        ).apply {
                            // id is assigned after construction here too.
                            id = _stmt.getLong(_columnIndexOfId).toInt()
                        }
                    } else {
                        // A missing row gives null rather than throwing, so callers of kind 3 must
                        // handle the absent case themselves.
                        _result = null
                    }
                    // The statement is closed by finally after this return value is computed.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            4 -> {
                // Deleting rows that do not exist is not an error in SQLite. The branch returns
                // Unit whether zero or several rows were removed.
                val _stmt = connection.prepare("DELETE FROM itemLibrary WHERE userId = ? AND itemId = ?")
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, userId.toLong())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, itemId.toLong())
                    // step runs the delete in a single call, because a DELETE returns no rows.
                    _stmt.step()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            5 -> {
                // The query selects a single column, so index 0 is always progressReading. That is
                // why this branch reads by position and does not look up the column by name.
                val _stmt = connection.prepare("SELECT progressReading FROM itemLibrary WHERE itemId = ? AND userId = ?")
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, userId.toLong())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, itemId.toLong())
                    val _result: Int?
                    if (_stmt.step()) {
                        val _tmp: Int?
                        if (_stmt.isNull(0)) {
                            _tmp = null
                        } else {
                            // A present value is narrowed with toInt, and like the other integer
                            // columns it keeps only the low 32 bits.
                            _tmp = _stmt.getLong(0).toInt()
                        }
                        _result = _tmp
                    } else {
                        _result = null
                    }
                    // Only the first matching row is read. Without LIMIT or ORDER BY, SQLite does
                    // not define which row that is if more than one matches.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Every kind outside 0 to 5, including negative values, lands here and updates the
                // streaks table instead of itemLibrary.
                val _stmt = connection.prepare("UPDATE streaks SET reminderCount = ? WHERE userId = ?")
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, userId.toLong())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, itemId.toLong())
                    // step runs the update, and any number of matched rows, including none,
                    // completes without an error.
                    _stmt.step()
                    // Unit is returned and no change count is read, so the caller gets no feedback
                    // about how many streak rows changed.
                    return Unit
                } finally {
                    // The finally block closes the statement on this last path as well.
                    _stmt.close()
                }
            }
        }
    }
}
