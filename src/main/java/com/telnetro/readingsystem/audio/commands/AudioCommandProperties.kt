/*
 * Holds an audio command's title and icon resource id, and writes both to a Parcel, title first,
 * for the companion creator to read back.
 */
package com.telnetro.readingsystem.audio.commands

import android.os.Parcel
import android.os.Parcelable

data class AudioCommandProperties(
    val title: String, val iconResId: Int
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(iconResId)
    }

    companion object CREATOR : Parcelable.Creator<AudioCommandProperties> {
        /**
         * Reads the fields in the same order they were written; the !! throws if the title slot
         * held null.
         */
        override fun createFromParcel(source: Parcel) = AudioCommandProperties(
            title = source.readString()!!,
            iconResId = source.readInt(),
        )

        override fun newArray(size: Int): Array<AudioCommandProperties?> = arrayOfNulls(size)
    }
}
