/*
 * Sort choices for catalog listings, each holding a title id, two alternative sort field keys and
 * an asc or desc direction. The enum parcels itself by constant name, so writeToParcel and CREATOR
 * must stay in step. getType maps a stored ordinal back to a constant.
 */
package com.torberio.scoop.domain.model.filter

import android.os.Parcel
import android.os.Parcelable
import app.resources.ids.DiscoverSectionIds

enum class CatalogSortOption(
  val title: Int,
  val sortBy: String,
  val newSortBy: String,
  val orderBy: String
) : Parcelable {
    RELEVANCE(DiscoverSectionIds.sort_relevance, "relevance", "relevance", "desc"),
    /**
     * NEWEST and OLDEST share both field keys and differ only in orderBy.
     */
    NEWEST(DiscoverSectionIds.sort_newest, "publish_date", "release", "desc"),
    OLDEST(DiscoverSectionIds.sort_oldest, "publish_date", "release", "asc"),
    LOWEST_PRICE(DiscoverSectionIds.sort_lowest_price, "price_idr", "price", "asc"),
    HIGHEST_PRICE(DiscoverSectionIds.sort_highest_price, "price_idr", "price", "desc");

    companion object {
        // Falls back to NEWEST when no option has the given ordinal.
        fun getType(ordinal: Int) = CatalogSortOption.entries.firstOrNull {
            it.ordinal == ordinal
        } ?: NEWEST

        @JvmField
        val CREATOR: Parcelable.Creator<CatalogSortOption> = object : Parcelable.Creator<CatalogSortOption> {
            // Reads the name written by writeToParcel; a null or unknown name throws.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<CatalogSortOption?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
