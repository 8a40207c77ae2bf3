/*
 * Carries one entry of the reader navigation tree between components by writing its fields to a
 * Parcel and rebuilding them through CREATOR. writeToParcel and createFromParcel must keep the
 * same field order (title, selectors, URL, level, page number, bitmap), or values are read into
 * the wrong fields.
 */
package com.torberio.scoop.presentation.reader.core.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * NavigationItem is a [Parcelable] data class describing one entry of the
 * navigation tree.
 *
 * @property title name of the entry
 * @property locatorSelector selector values locating the entry
 * @property sourceUrl source link of the entry
 * @property level number of nesting when building navigation tree
 * */
@Keep
data class NavigationItem(
    val title: String,
    val locatorSelector: List<String>,
    val sourceUrl: String,
    val level: Int,
    val pageNumber:Int = 0,
    val bitmap: Bitmap? = null
) : Parcelable {

    companion object {

        const val BASE_ITEM_LEVEL = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<NavigationItem> {

            // The non-null assertions throw if a string or the selector list comes back null; the
            // matching properties are non-null, so a well-formed parcel always holds values there.
            override fun createFromParcel(parcel: Parcel) = NavigationItem(
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readParcelable(NavigationItem::class.java.classLoader)
                )

            // Returns an array of nulls that the Parcel framework fills in.
            override fun newArray(size: Int) = arrayOfNulls<NavigationItem>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeStringList(locatorSelector)
        dest.writeString(sourceUrl)
        dest.writeInt(level)
        dest.writeInt(pageNumber)
        // A null bitmap is written as null, and readParcelable in createFromParcel returns null
        // for it, keeping the default.
        dest.writeParcelable(bitmap,flags)
    }

}
