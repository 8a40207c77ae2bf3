/*
 * Room table of per-user highlights, each with an optional note, dated at construction by default.
 */
package com.torberio.scoop.data.local.entity.highlightAndNote

import androidx.room.Entity
import androidx.room.PrimaryKey
import highlight.HighlightColor
import java.util.Calendar
import java.util.Date

@Entity
data class HighlightAndNoteEntity(
    val itemId: Int,
    val sourceUrl: String?,
    val selectors: String?,
    val highlightColor: HighlightColor,
    val selectedText: String?,
    val note: String? = null,
    val userId: Int,
    val date: Date = Calendar.getInstance().time
) {
    /**
     * Kept outside the constructor, so equals and copy ignore it; 0 lets Room assign it on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0
}
