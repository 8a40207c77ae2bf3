/*
 * Room DAO of the reader's highlights and notes.
 */
package com.torberio.scoop.data.local.dao

import com.torberio.scoop.data.local.entity.highlightAndNote.HighlightAndNoteEntity
import highlight.HighlightColor
import kotlinx.coroutines.flow.Flow

interface HighlightAndNoteDao {
    /**
     * Takes an Array rather than vararg, so callers pass arrayOf(...) even for one entity.
     */
    suspend fun insertHighlightAndNote(items: Array<HighlightAndNoteEntity>)
    suspend fun updateHighlightAndNote(
        note: String?,
        selectors: String?,
        highlightColor: HighlightColor,
        sourceUrl: String?,
        itemId: Int,
        userId: Int
    )
    /**
     * Returns a Flow for one item and user, so callers collect it instead of calling once like the
     * suspend methods here.
     */
    fun getHighlightAndNotesByItemIdAndUserId(itemId: Int, userId: Int): Flow<List<HighlightAndNoteEntity>>
    suspend fun deleteHighlightAndNoteById(selectorToString: Int?, selectors: String?, sourceUrl: Int)
}
