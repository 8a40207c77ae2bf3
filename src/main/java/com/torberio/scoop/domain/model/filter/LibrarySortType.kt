/*
 * Library sort choices, each with a title id, an explicit numeric id and a key string.
 */
package com.torberio.scoop.domain.model.filter

import app.resources.ids.DiscoverSectionIds

enum class LibrarySortType(
    val title: Int,
    val id: Int,
    val keyParams: String
) {
    LATEST_ACTIVITY(DiscoverSectionIds.sort_latest_activity, 0, "activity"),
    TITLE(DiscoverSectionIds.sort_name, 1, "title"),
    AUTHOR(DiscoverSectionIds.sort_author, 2, "author"),
    NEWEST_CONTENT(DiscoverSectionIds.sort_newest_content, 3, "added");

    companion object {
        // Falls back to TITLE when no type has the given id.
        fun getType(id: Int) = entries.firstOrNull {
            it.id == id
        } ?: TITLE
    }
}
