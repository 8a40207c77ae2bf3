/*
 * Room table of per-user bookmarks; the date defaults to the time the object is built.
 */
package com.torberio.scoop.data.local.entity.bookmark

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class BookmarkEntity(
    val itemId: Int?,
    val sourceUrl: String?,
    val selectors: String?,
    val page: String,
    val tocPosition: String,
    val content: String,
    val date: Date? = Date(),
    val userId: Int
) {
    /**
     * Zero means unset, so Room generates the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var bookmarkId = 0
}
