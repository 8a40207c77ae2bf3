/*
 * Parcelable library filter state: a sort type that defaults to LATEST_ACTIVITY, plus an optional
 * download status and category list, both null by default.
 */
package com.torberio.scoop.domain.model.filter

import android.os.Parcelable
import com.torberio.scoop.domain.model.collection.FilterCategory
import kotlinx.parcelize.Parcelize

@Parcelize
data class LibraryFilterParams(
    val sortType: LibrarySortType = LibrarySortType.LATEST_ACTIVITY,
    val downloadType: StatusDownloadType? = null,
    val categories: List<FilterCategory>? = null
) : Parcelable
