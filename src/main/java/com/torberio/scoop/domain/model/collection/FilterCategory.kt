/*
 * Holds a filter category with a checked flag that can change. It writes itself to a Parcel and
 * reads itself back in the same field order: id, name, flag.
 */
package com.torberio.scoop.domain.model.collection

import android.os.Parcel
import android.os.Parcelable

data class FilterCategory(val id: Int,
                          val name: String,
                          var isChecked: Boolean = false): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        // The flag is written as 1 or 0, and createFromParcel treats any nonzero int as true.
        dest.writeInt(if (isChecked) 1 else 0)
    }

    class Creator : Parcelable.Creator<FilterCategory> {
        override fun createFromParcel(parcel: Parcel) = FilterCategory(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0
        )
        override fun newArray(size: Int) = arrayOfNulls<FilterCategory>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android needs to find when it rebuilds
         * a Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FilterCategory> = Creator()
    }
}
