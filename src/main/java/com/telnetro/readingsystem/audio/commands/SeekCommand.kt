/*
 * Models seeking as either unavailable or available, where the available case carries a title, an
 * icon and a step length in milliseconds. Each variant writes itself to a Parcel. No variant tag
 * is written, so only the creator of the subclass that wrote the bytes can read them back.
 */
package com.telnetro.readingsystem.audio.commands

import android.os.Parcel
import android.os.Parcelable

sealed class SeekCommand : Parcelable {
    object Disabled : SeekCommand() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
           dest.writeInt(1)
        } // placeholder value, read back and ignored by CREATOR
        @JvmField val CREATOR = object : Parcelable.Creator<Disabled> {
            override fun createFromParcel(source: Parcel): Disabled {
                source.readInt()
                return Disabled
            }
            override fun newArray(size: Int) = arrayOfNulls<Disabled>(size)
        }
    }

    data class Enabled(
        val audioCommandProperties: AudioCommandProperties, val durationMs: Int
    ) : SeekCommand() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The nested properties come first, so createFromParcel must read them before reading
            // durationMs.
            audioCommandProperties.writeToParcel(dest, flags)
            dest.writeInt(durationMs)
        }
        companion object CREATOR : Parcelable.Creator<Enabled> {
            override fun createFromParcel(source: Parcel) = Enabled(
                audioCommandProperties = AudioCommandProperties.CREATOR.createFromParcel(source),
                durationMs = source.readInt()
            )

            override fun newArray(size: Int): Array<Enabled?> = arrayOfNulls(size)
        }
    }
}
