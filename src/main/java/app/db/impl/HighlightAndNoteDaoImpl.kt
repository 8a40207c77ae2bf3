/*
 * Implements HighlightAndNoteDao by passing connection blocks to Room: inserts, updates and
 * deletes run through performSuspending on a writable connection inside a transaction, and the
 * per-item query is exposed as a Flow. The companion converts HighlightColor to and from its name
 * text, which UpdateHighlightAndNoteQuery uses when binding the color.
 */
package app.db.impl

import androidx.room.RoomDatabase

import com.torberio.scoop.data.local.dao.HighlightAndNoteDao
import com.torberio.scoop.data.local.entity.highlightAndNote.HighlightAndNoteEntity
import com.torberio.scoop.presentation.profile.ProfileLambdaDispatcher as ConnectionBlock

import converter.HighlightAndNoteEntityConverters

import highlight.HighlightColor

import kotlinx.coroutines.flow.Flow

import notes.DeleteHighlightAndNoteLambda

import androidx.room.coroutines.createFlow

import queries.HighlightAndNotesQuery

import androidx.room.util.performSuspending

@Suppress("ClassNaming")
internal class HighlightAndNoteDaoImpl(
    private val __db: RoomDatabase
) : HighlightAndNoteDao {
    internal val __highlightAndNoteEntityConverters: HighlightAndNoteEntityConverters = HighlightAndNoteEntityConverters()

    internal val __insertAdapterOfHighlightAndNoteEntity: TableInsertAdapter =
        TableInsertAdapter(this, 2)

    override suspend fun insertHighlightAndNote(
        items: Array<HighlightAndNoteEntity>
    ) {
        // The whole array is handed to a single block run inside one transaction, so a failure
        // rolls back every item of the call.
        performSuspending(
            __db,
            false,
            true,
            ConnectionBlock(
                28,
                this,
                items
            )
        )
    }

    override suspend fun updateHighlightAndNote(
        note: String?,
        selectors: String?,
        highlightColor: HighlightColor,
        sourceUrl: String?,
        itemId: Int,
        userId: Int
    ) {
        // Only the color and note columns change; which rows are touched is decided by the WHERE
        // clause in UpdateHighlightAndNoteQuery.
        performSuspending(
            __db,
            false,
            true,
            UpdateHighlightAndNoteQuery(
                highlightColor,
                sourceUrl,
                itemId,
                userId,
                selectors,
                note
            )
        )
    }

    override fun getHighlightAndNotesByItemIdAndUserId(
        itemId: Int,
        userId: Int
    ): Flow<List<HighlightAndNoteEntity>> {
        // Room re-runs the query and emits a new list whenever the highlightAndNote table is
        // invalidated by a write, so collectors see inserts, updates and deletes without polling;
        // false runs the query outside a transaction.
        return createFlow(
            __db,
            false,
            arrayOf("highlightAndNote"),
            HighlightAndNotesQuery(
                itemId,
                userId,
                this
            )
        )
    }

    override suspend fun deleteHighlightAndNoteById(
        selectorToString: Int?,
        selectors: String?,
        sourceUrl: Int
    ) {
        performSuspending(
            __db,
            false,
            true,
            DeleteHighlightAndNoteLambda(
                selectorToString,
                selectors,
                sourceUrl
            )
        )
    }

    companion object {
        /**
         * Produces the exact enum name; colorFromString must accept every string produced here.
         */
        public fun __HighlightColor_enumToString(value: HighlightColor): String = when (value) {
            HighlightColor.Red -> "Red"
            HighlightColor.Blue -> "Blue"
            HighlightColor.Green -> "Green"
            HighlightColor.Orange -> "Orange"
            HighlightColor.Purple -> "Purple"
        }

        /**
         * Matching is case-sensitive, so text outside the five names, such as "red", throws
         * IllegalArgumentException.
         */
        public fun colorFromString(value: String): HighlightColor = when (value) {
            "Red" -> HighlightColor.Red
            "Blue" -> HighlightColor.Blue
            "Green" -> HighlightColor.Green
            "Orange" -> HighlightColor.Orange
            "Purple" -> HighlightColor.Purple
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
        }
    }
}
