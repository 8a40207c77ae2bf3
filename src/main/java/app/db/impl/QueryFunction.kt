/*
 * Runs the read query behind a DAO's observed Flow and maps its rows to objects, returning them as
 * Any? so that one class can serve several result types. Case 0 selects itemLibrary rows whose
 * itemId equals the argument and attaches each row's bookmarks; every other case selects
 * analyticsReadings rows whose userId equals the argument. Case 0 steps its statement twice: the
 * first pass only gathers itemIds into a map of empty lists, the owner's loadBookmarksByItemIds
 * fills those lists in one batched query, and after a reset the second pass builds each
 * ItemLibrary and pairs it with its list. The owner is cast to the type each case needs, so
 * caseIndex and owner must be passed consistently.
 */
package app.db.impl

import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.torberio.scoop.data.local.entity.bookmark.BookmarkEntity
import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsReading
import com.torberio.scoop.domain.entity.ItemLibrary
import app.library.bookmark.ItemLibraryWithBookmark

// Query block shared by several DAOs; caseIndex selects the query and owner is the calling DAO.
class QueryFunction(
    private val argument: Int,
    private val caseIndex: Int,
    private val owner: Any
) : (SQLiteConnection) -> Any? {
    /**
     * Called with an open connection each time the Flow re-queries. Each branch closes its
     * statement in finally, so a failed column lookup or getter still releases it.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        return when (caseIndex) {
        0 -> {
            // Only a BookmarkDaoImpl provides the bookmark loader used below; any other owner
            // makes this cast throw before a statement is prepared.
            val _bookmarkDaoImpl = owner as BookmarkDaoImpl
            val _sql: String = "SELECT * FROM itemLibrary WHERE itemId = ?"
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The single parameter is the item id, widened from Int to Long for binding.
                _stmt.bindLong(_argIndex, argument.toLong())
                // Columns are resolved by name because SELECT * returns them in the table's column
                // order, which this code does not fix; a missing column throws here, before any
                // row is read.
                val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
                val _columnIndexOfBrandId: Int = getColumnIndexOrThrow(_stmt, "brandId")
                val _columnIndexOfEditionCode: Int =
                    getColumnIndexOrThrow(_stmt, "editionCode")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfFileType: Int = getColumnIndexOrThrow(_stmt, "fileType")
                val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
                val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
                val _columnIndexOfDownloadId: Int =
                    getColumnIndexOrThrow(_stmt, "downloadId")
                val _columnIndexOfCreatedAt: Int =
                    getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfMetaKey: Int = getColumnIndexOrThrow(_stmt, "metaKey")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfIsPremium: Int =
                    getColumnIndexOrThrow(_stmt, "isPremium")
                val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemType")
                val _columnIndexOfIssueNumber: Int =
                    getColumnIndexOrThrow(_stmt, "issueNumber")
                val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
                val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
                val _columnIndexOfIsAllowDownload: Int =
                    getColumnIndexOrThrow(_stmt, "isAllowDownload")
                val _columnIndexOfProgressReading: Int =
                    getColumnIndexOrThrow(_stmt, "progressReading")
                val _columnIndexOfOpenPage: Int = getColumnIndexOrThrow(_stmt, "openPage")
                val _columnIndexOfRecentSelector: Int =
                    getColumnIndexOrThrow(_stmt, "recentSelector")
                val _columnIndexOfMaxPage: Int = getColumnIndexOrThrow(_stmt, "maxPage")
                val _columnIndexOfFontFamily: Int = getColumnIndexOrThrow(_stmt, "fontFamily")
                val _columnIndexOfFontScale: Int = getColumnIndexOrThrow(_stmt, "fontScale")
                val _columnIndexOfLineHeight: Int = getColumnIndexOrThrow(_stmt, "lineHeight")
                val _columnIndexOfTextAlign: Int = getColumnIndexOrThrow(_stmt, "textAlign")
                val _columnIndexOfReadingMode: Int =
                    getColumnIndexOrThrow(_stmt, "readingMode")
                val _columnIndexOfAnimationStyle: Int =
                    getColumnIndexOrThrow(_stmt, "animationStyle")
                val _columnIndexOfTheme: Int = getColumnIndexOrThrow(_stmt, "theme")
                val _columnIndexOfIsComicOrManga: Int =
                    getColumnIndexOrThrow(_stmt, "isComicOrManga")
                val _columnIndexOfAlreadySynced: Int =
                    getColumnIndexOrThrow(_stmt, "alreadySynced")
                val _columnIndexOfLastReadTime: Int =
                    getColumnIndexOrThrow(_stmt, "lastReadTime")
                val _columnIndexOfCategoriesSlug: Int =
                    getColumnIndexOrThrow(_stmt, "categoriesSlug")
                val _columnIndexOfIsPreviewFile: Int =
                    getColumnIndexOrThrow(_stmt, "isPreviewFile")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                // Keyed by itemId. Each key gets an empty list up front, so an item with no
                // bookmarks still ends up with an empty list rather than a missing entry.
                val _collectionBookmarkEntity: LongSparseArray<MutableList<BookmarkEntity>> =
                    LongSparseArray<MutableList<BookmarkEntity>>()
                while (_stmt.step()) {
                    val _tmpKey: Long = _stmt.getLong(_columnIndexOfItemId)
                    // An itemId seen on several rows keeps the first list it was given, so all
                    // those rows later share the same bookmark list.
                    if (!_collectionBookmarkEntity.containsKey(_tmpKey)) {
                        _collectionBookmarkEntity.put(_tmpKey, ArrayList<BookmarkEntity>())
                    }
                }
                // Rewinds the statement to before its first row so the same rows can be stepped
                // again; the bound item id stays in place because reset does not clear bindings.
                _stmt.reset()
                // Must run between the two passes: it fills the map's lists in place, and the
                // second pass only reads those lists.
                _bookmarkDaoImpl.loadBookmarksByItemIds(connection,
                    _collectionBookmarkEntity)
                val _result: MutableList<ItemLibraryWithBookmark> =
                    ArrayList<ItemLibraryWithBookmark>()
                while (_stmt.step()) {
                    // Integer columns are read as Long and narrowed with toInt, which keeps only
                    // the low 32 bits of values outside the Int range.
                    val _tmpItemId: Int = _stmt.getLong(_columnIndexOfItemId).toInt()
                    val _tmpBrandId: Int = _stmt.getLong(_columnIndexOfBrandId).toInt()
                    val _tmpEditionCode: String
                    _tmpEditionCode = _stmt.getText(_columnIndexOfEditionCode)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpFileType: Int = _stmt.getLong(_columnIndexOfFileType).toInt()
                    val _tmpFilePath: String
                    _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
                    val _tmpImage: String
                    _tmpImage = _stmt.getText(_columnIndexOfImage)
                    val _tmpDownloadId: Int = _stmt.getLong(_columnIndexOfDownloadId).toInt()
                    val _tmpCreatedAt: String
                    _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
                    val _tmpMetaKey: String
                    _tmpMetaKey = _stmt.getText(_columnIndexOfMetaKey)
                    val _tmpUserId: Int = _stmt.getLong(_columnIndexOfUserId).toInt()
                    val _tmpIsPremium: Boolean
                    // Booleans are stored as integers; any nonzero value is true, so 1 and 2 both
                    // map to true and only 0 maps to false.
                    _tmpIsPremium = _stmt.getLong(_columnIndexOfIsPremium).toInt() != 0
                    val _tmpItemType: String
                    _tmpItemType = _stmt.getText(_columnIndexOfItemType)
                    val _tmpIssueNumber: String
                    _tmpIssueNumber = _stmt.getText(_columnIndexOfIssueNumber)
                    val _tmpSlug: String
                    _tmpSlug = _stmt.getText(_columnIndexOfSlug)
                    val _tmpThumbnail: String
                    _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
                    val _tmpIsAllowDownload: Boolean
                    _tmpIsAllowDownload = _stmt.getLong(_columnIndexOfIsAllowDownload).toInt() != 0
                    val _tmpProgressReading: Int =
                        _stmt.getLong(_columnIndexOfProgressReading).toInt()
                    val _tmpOpenPage: Int = _stmt.getLong(_columnIndexOfOpenPage).toInt()
                    val _tmpRecentSelector: String?
                    if (_stmt.isNull(_columnIndexOfRecentSelector)) {
                        _tmpRecentSelector = null
                    } else {
                        _tmpRecentSelector = _stmt.getText(_columnIndexOfRecentSelector)
                    }
                    val _tmpMaxPage: Int = _stmt.getLong(_columnIndexOfMaxPage).toInt()
                    val _tmpFontFamily: String?
                    if (_stmt.isNull(_columnIndexOfFontFamily)) {
                        _tmpFontFamily = null
                    } else {
                        _tmpFontFamily = _stmt.getText(_columnIndexOfFontFamily)
                    }
                    // fontScale and lineHeight are floating-point columns read with getDouble.
                    var _tmpFontScale: Double = _stmt.getDouble(_columnIndexOfFontScale)
                    var _tmpLineHeight: Double = _stmt.getDouble(_columnIndexOfLineHeight)
                    val _tmpTextAlign: String
                    _tmpTextAlign = _stmt.getText(_columnIndexOfTextAlign)
                    var _tmpReadingMode: Int = _stmt.getLong(_columnIndexOfReadingMode).toInt()
                    var _tmpAnimationStyle: Int = _stmt.getLong(_columnIndexOfAnimationStyle).toInt()
                    val _tmpTheme: String
                    _tmpTheme = _stmt.getText(_columnIndexOfTheme)
                    val _tmpIsComicOrManga: Boolean
                    _tmpIsComicOrManga = _stmt.getLong(_columnIndexOfIsComicOrManga).toInt() != 0
                    val _tmpAlreadySynced: Boolean
                    _tmpAlreadySynced = _stmt.getLong(_columnIndexOfAlreadySynced).toInt() != 0
                    val _tmpLastReadTime: String
                    _tmpLastReadTime = _stmt.getText(_columnIndexOfLastReadTime)
                    val _tmpCategoriesSlug: String
                    _tmpCategoriesSlug = _stmt.getText(_columnIndexOfCategoriesSlug)
                    var _tmpIsPreviewFile: Boolean
                    _tmpIsPreviewFile = _stmt.getLong(_columnIndexOfIsPreviewFile).toInt() != 0
                    // Arguments are positional and must follow ItemLibrary's constructor order, 33
                    // values from itemId to isPreviewFile.
                    val _item: ItemLibrary =
                        ItemLibrary(_tmpItemId,_tmpBrandId,_tmpEditionCode,_tmpName,_tmpFileType,_tmpFilePath,_tmpImage,_tmpDownloadId,_tmpCreatedAt,_tmpMetaKey,_tmpUserId,_tmpIsPremium,_tmpItemType,_tmpIssueNumber,_tmpSlug,_tmpThumbnail,_tmpIsAllowDownload,_tmpProgressReading,_tmpOpenPage,_tmpRecentSelector,_tmpMaxPage,_tmpFontFamily,_tmpFontScale,_tmpLineHeight,_tmpTextAlign,_tmpReadingMode,_tmpAnimationStyle,_tmpTheme,_tmpIsComicOrManga,_tmpAlreadySynced,_tmpLastReadTime,_tmpCategoriesSlug,_tmpIsPreviewFile)
                    // id is not taken by the constructor, so it is assigned afterwards from the id
                    // column.
                    _item.id = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpCollectionBookmarkEntity: MutableList<BookmarkEntity>?
                    val _key_2: Long = _stmt.getLong(_columnIndexOfItemId)
                    _tmpCollectionBookmarkEntity = _collectionBookmarkEntity.get(_key_2)
                    // Each itemId met in the first pass got a list, so the lookup finds one when
                    // the second pass walks the same rows; checkNotNull throws
                    // IllegalStateException if it does not.
                    val _tmpBookmark: MutableList<BookmarkEntity> =
                        checkNotNull(_tmpCollectionBookmarkEntity) {
                            "Required value was null."
                        }
                    _result.add(ItemLibraryWithBookmark(_item, _tmpBookmark))
                }
                // Items come back in the order the statement yields them; when no itemLibrary row
                // matches, this is an empty list.
                _result
            } finally {
                _stmt.close()
            }
        }
        else -> {
            // Every caseIndex other than 0 lands here and needs an AnalyticsDao owner for its list
            // converter; a different owner makes this cast throw.
            val _analyticsDao = owner as AnalyticsDao
            val _sql: String = "SELECT * FROM analyticsReadings WHERE userId = ?"
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Here the single parameter is matched against userId.
                _stmt.bindLong(_argIndex, argument.toLong())
                val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
                val _columnIndexOfDeviceModel: Int =
                    getColumnIndexOrThrow(_stmt, "deviceModel")
                val _columnIndexOfClientId: Int =
                    getColumnIndexOrThrow(_stmt, "clientId")
                val _columnIndexOfIpAddress: Int =
                    getColumnIndexOrThrow(_stmt, "ipAddress")
                val _columnIndexOfDateTime: Int = getColumnIndexOrThrow(_stmt, "dateTime")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
                val _columnIndexOfPageOrientation: Int =
                    getColumnIndexOrThrow(_stmt, "pageOrientation")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfMaxDuration: Int =
                    getColumnIndexOrThrow(_stmt, "maxDuration")
                val _columnIndexOfOnlineStatus: Int =
                    getColumnIndexOrThrow(_stmt, "onlineStatus")
                val _columnIndexOfPageNumber: Int =
                    getColumnIndexOrThrow(_stmt, "pageNumber")
                val _columnIndexOfSessionName: Int =
                    getColumnIndexOrThrow(_stmt, "sessionName")
                val _result: MutableList<AnalyticsReading> = ArrayList<AnalyticsReading>()
                while (_stmt.step()) {
                    val _item: AnalyticsReading
                    val _tmpDeviceId: String
                    _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
                    val _tmpDeviceModel: String
                    _tmpDeviceModel = _stmt.getText(_columnIndexOfDeviceModel)
                    val _tmpClientId: Int = _stmt.getLong(_columnIndexOfClientId).toInt()
                    val _tmpIpAddress: String
                    _tmpIpAddress = _stmt.getText(_columnIndexOfIpAddress)
                    val _tmpDateTime: String
                    _tmpDateTime = _stmt.getText(_columnIndexOfDateTime)
                    val _tmpUserId: String
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    val _tmpItemId: Int = _stmt.getLong(_columnIndexOfItemId).toInt()
                    val _tmpPageOrientation: String
                    _tmpPageOrientation = _stmt.getText(_columnIndexOfPageOrientation)
                    val _tmpDuration: Int = _stmt.getLong(_columnIndexOfDuration).toInt()
                    val _tmpMaxDuration: Int = _stmt.getLong(_columnIndexOfMaxDuration).toInt()
                    val _tmpOnlineStatus: String
                    _tmpOnlineStatus = _stmt.getText(_columnIndexOfOnlineStatus)
                    val _tmp: String
                    // pageNumber is stored as one text value and turned into a List<Int> by the
                    // owner's intListConverter; TableInsertAdapter applies the reverse conversion
                    // when these rows are written.
                    _tmp = _stmt.getText(_columnIndexOfPageNumber)
                    val _tmpPageNumber: List<Int>
                    _tmpPageNumber = _analyticsDao.intListConverter.toIntList(_tmp)
                    val _tmpSessionName: String
                    _tmpSessionName = _stmt.getText(_columnIndexOfSessionName)
                    // Built from all 13 columns in constructor order, from deviceId to
                    // sessionName.
                    _item =
                        AnalyticsReading(_tmpDeviceId,_tmpDeviceModel,_tmpClientId,_tmpIpAddress,_tmpDateTime,_tmpUserId,_tmpItemId,_tmpPageOrientation,_tmpDuration,_tmpMaxDuration,_tmpOnlineStatus,_tmpPageNumber,_tmpSessionName)
                    _result.add(_item)
                }
                // Rows come back in statement order; an unknown userId yields an empty list.
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
}
