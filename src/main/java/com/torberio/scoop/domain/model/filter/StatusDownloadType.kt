/*
 * Defines the download-status filter options, each with a title resource, a numeric id and a key
 * parameter that only CONTINUE_READING sets.
 */
package com.torberio.scoop.domain.model.filter

import app.resources.ids.DiscoverSectionIds

enum class StatusDownloadType(val title: Int, val id: Int, val keyParams: String?) {
    CONTINUE_READING(DiscoverSectionIds.continue_reading, 0, "in-progress"),
    ALREADY_DOWNLOADED(DiscoverSectionIds.sort_already_downloaded, 1, null),
    NOT_DOWNLOADED_YET(DiscoverSectionIds.sort_not_downloaded_yet, 2, null);
    companion object {
        fun getType(id: Int): StatusDownloadType {
           // Unknown ids, such as 7, default to ALREADY_DOWNLOADED.
           return entries.firstOrNull { it.id == id } ?: ALREADY_DOWNLOADED
        }
    }
}
