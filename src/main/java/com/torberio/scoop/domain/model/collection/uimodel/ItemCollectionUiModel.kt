/*
 * Holds one collection entry's catalog, download and reading-progress data as a Parcelable, so it
 * can pass between Android components. writeToParcel writes every field in a fixed order, and the
 * CREATOR companion rebuilds the object by reading that same order back, so the two must change
 * together. Two derived flags read filePath and the progress numbers to decide what is shown.
 */
package com.torberio.scoop.domain.model.collection.uimodel

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.metaitem.MetaFileType

/**
 * metaFileType, filePath and metaKey are var, so they can change after construction, and they are
 * parcelled with whatever values they hold at that moment.
 */
data class ItemCollectionUiModel(

    val itemId: Int,
    val name: String,
    val slug: String,
    val brandSlug: String,
    val author: String,
    val image: String,
    val thumbnail: String,
    val userId: Int,
    val brandId: Int,
    val editionCode: String,
    val isPremium: Boolean,
    val isAllowDownload: Boolean,
    val itemType: ItemType,
    var metaFileType: MetaFileType,
    var filePath: String = "",
    val isComicOrManga: Boolean,
    val productUrl: String,
    val progressReading: Int = 0,
    val recentSelector: String,
    val lastReadTime: String,
    val maxPage: Int = 0,
    var metaKey: String = "",
    val percentageProgress: Int = 0,
    val categoriesSlug: List<String>,
    val createdDownloadedAt: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ItemCollectionUiModel> {
        override fun createFromParcel(parcel: Parcel): ItemCollectionUiModel {
            // Reads must follow writeToParcel's order exactly, or every later read is shifted.
            // Each !! throws if a string slot was written as null, and any nonzero int reads back
            // as true.
            return ItemCollectionUiModel(
                itemId = parcel.readInt(),
                name = parcel.readString()!!,
                slug = parcel.readString()!!,
                brandSlug = parcel.readString()!!,
                author = parcel.readString()!!,
                image = parcel.readString()!!,
                thumbnail = parcel.readString()!!,
                userId = parcel.readInt(),
                brandId = parcel.readInt(),
                editionCode = parcel.readString()!!,
                isPremium = parcel.readInt() != 0,
                isAllowDownload = parcel.readInt() != 0,
                itemType = parcelableCreator<ItemType>().createFromParcel(parcel),
                metaFileType = MetaFileType.valueOf(parcel.readString()!!),
                filePath = parcel.readString()!!,
                isComicOrManga = parcel.readInt() != 0,
                productUrl = parcel.readString()!!,
                progressReading = parcel.readInt(),
                recentSelector = parcel.readString()!!,
                lastReadTime = parcel.readString()!!,
                maxPage = parcel.readInt(),
                metaKey = parcel.readString()!!,
                percentageProgress = parcel.readInt(),
                categoriesSlug = parcel.createStringArrayList()!!,
                createdDownloadedAt = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ItemCollectionUiModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * True once filePath holds any non-whitespace text, so the default empty string counts as not
     * downloaded.
     */
    val isFileAlreadyDownload: Boolean get() {
        return this.filePath.isNotBlank()
    }

    /**
     * Needs both some progress and a known page count: progressReading 5 with maxPage 0 stays
     * hidden.
     */
    val isShowProgressReading: Boolean get() {
        return progressReading > 0 && maxPage != 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeInt(itemId)
            it.writeString(name)
            it.writeString(slug)
            it.writeString(brandSlug)
            it.writeString(author)
            it.writeString(image)
            it.writeString(thumbnail)
            it.writeInt(userId)
            it.writeInt(brandId)
            it.writeString(editionCode)
            // Booleans are written as 1 or 0 ints, which the != 0 checks turn back into Booleans
            // on read.
            it.writeInt(if (isPremium) 1 else 0)
            it.writeInt(if (isAllowDownload) 1 else 0)
            // ItemType writes itself inline at this position, and the reader rebuilds it here with
            // its parcelize creator.
            itemType.writeToParcel(it, flags)
            // The enum is stored by name, and MetaFileType.valueOf throws on read if that name is
            // not one of its constants.
            it.writeString(metaFileType.name)
            it.writeString(filePath)
            it.writeInt(if (isComicOrManga) 1 else 0)
            it.writeString(productUrl)
            it.writeInt(progressReading)
            it.writeString(recentSelector)
            it.writeString(lastReadTime)
            it.writeInt(maxPage)
            it.writeString(metaKey)
            it.writeInt(percentageProgress)
            it.writeStringList(categoriesSlug)
            it.writeString(createdDownloadedAt)
        }
    }
}
