/*
 * Room row that stores one past search query.
 */
package com.torberio.scoop.data.local.entity.search

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_history")
data class SearchHistoryEntity(val text: String) {
    /**
     * Room assigns the id on insert while it is still 0.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
