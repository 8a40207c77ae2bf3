/*
 * Holds one library item's catalogue data, reading progress and reader display settings, and lets
 * Android pass it between components as a Parcel. The secondary constructor reads fields in
 * exactly the order writeToParcel writes them, so the two must change together.
 */
package com.torberio.scoop.domain.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * openPage defaults to progressReading, so passing progressReading = 12 and omitting openPage
 * gives openPage 12. Parameters with defaults can be omitted by name; createdAt has none and must
 * always be supplied.
 */
data class ItemLibrary(
    val itemId: Int = 0,
    val brandId: Int = 0,
    val editionCode: String = "",
    val name: String = "",
    val fileType: Int = 1,
    val filePath: String = "",
    val image: String = "",
    val downloadId: Int = 0,
    val createdAt: String,
    val metaKey: String = "",
    val userId: Int = 0,
    val isPremium: Boolean = false,
    val itemType: String = "",
    val issueNumber: String = "",
    val slug: String = "",
    val thumbnail: String = "",
    val isAllowDownload: Boolean = false,
    val progressReading: Int = 0,
    val openPage: Int = progressReading,
    val recentSelector: String? = "",
    val maxPage: Int = 0,
    val fontFamily: String? = null,
    val fontScale: Double = 100.0,
    val lineHeight: Double = 100.0,
    val textAlign: String = "defaultAlign",
    val readingMode: Int = 0,
    val animationStyle: Int = 0,
    val theme: String = "WHITE",
    val isComicOrManga: Boolean = false,
    val alreadySynced: Boolean = false,
    val lastReadTime: String = "",
    val categoriesSlug: String = "",
    var isPreviewFile: Boolean = false
) : Parcelable {
    /**
     * id sits outside the primary constructor, so equals, hashCode, copy and the parcel round trip
     * ignore it, and an instance rebuilt from a Parcel starts with id 0.
     */
    var id: Int = 0

    /**
     * Reads values positionally in the same sequence writeToParcel used. Booleans come back as Int
     * compared with 0. Only recentSelector and fontFamily are read without !! because they are the
     * nullable properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    ) {
    }

    /**
     * Booleans are written as 1 or 0 because the matching reads compare against 0. Reordering,
     * adding or removing a write without the same change in the constructor shifts every later
     * value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(itemId)
        parcel.writeInt(brandId)
        parcel.writeString(editionCode)
        parcel.writeString(name)
        parcel.writeInt(fileType)
        parcel.writeString(filePath)
        parcel.writeString(image)
        parcel.writeInt(downloadId)
        parcel.writeString(createdAt)
        parcel.writeString(metaKey)
        parcel.writeInt(userId)
        parcel.writeInt(if (isPremium) 1 else 0)
        parcel.writeString(itemType)
        parcel.writeString(issueNumber)
        parcel.writeString(slug)
        parcel.writeString(thumbnail)
        parcel.writeInt(if (isAllowDownload) 1 else 0)
        parcel.writeInt(progressReading)
        parcel.writeInt(openPage)
        parcel.writeString(recentSelector)
        parcel.writeInt(maxPage)
        parcel.writeString(fontFamily)
        parcel.writeDouble(fontScale)
        parcel.writeDouble(lineHeight)
        parcel.writeString(textAlign)
        parcel.writeInt(readingMode)
        parcel.writeInt(animationStyle)
        parcel.writeString(theme)
        parcel.writeInt(if (isComicOrManga) 1 else 0)
        parcel.writeInt(if (alreadySynced) 1 else 0)
        parcel.writeString(lastReadTime)
        parcel.writeString(categoriesSlug)
        parcel.writeInt(if (isPreviewFile) 1 else 0)
    }

    /**
     * Returns 0, declaring no special objects such as file descriptors in the flattened data.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin expose it as the static field that Android's
     * Parcelable machinery looks for when rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<ItemLibrary> {
        override fun createFromParcel(parcel: Parcel): ItemLibrary {
            return ItemLibrary(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to populate.
         */
        override fun newArray(size: Int): Array<ItemLibrary?> {
            return arrayOfNulls(size)
        }
    }
}
