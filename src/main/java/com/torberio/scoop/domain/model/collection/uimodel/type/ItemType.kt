/*
 * Enumerates the three item kinds, each pairing a type string, a string-resource title and a URL
 * path segment; getType maps a type string back to its entry.
 */
package com.torberio.scoop.domain.model.collection.uimodel.type

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

import app.resources.ids.DiscoverSectionIds

@Parcelize
enum class ItemType(val type: String, @StringRes val title : Int, val pathUrl : String) : Parcelable {
    BOOK(type = "book", title = DiscoverSectionIds.book, pathUrl = "ebooks"),
    MAGAZINE(type = "magazine", title = DiscoverSectionIds.magazine, pathUrl = "magazines"),
    NEWSPAPER(type = "newspaper", title = DiscoverSectionIds.newspaper, pathUrl = "newspaper");

    companion object {
        // Falls back to BOOK when no entry matches the given type value
        fun getType(value : String) : ItemType = entries.firstOrNull {
            // Matching is exact and case-sensitive, so "Book" or "ebooks" both yield BOOK.
            type -> type.type == value
        } ?: BOOK
    }
}
