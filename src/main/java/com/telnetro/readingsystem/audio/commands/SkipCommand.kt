/*
 * Models skip actions as none, a timed seek in milliseconds, or a jump to the next section or
 * segment; each action wraps shared title and icon properties. Every variant writes its own fields
 * to a Parcel without a type marker, so the reader must use the creator that matches the subclass
 * that wrote them. Seek has the same layout as SeekCommand.Enabled: the properties, then the
 * duration.
 */
package com.telnetro.readingsystem.audio.commands

import android.os.Parcel
import android.os.Parcelable

sealed class SkipCommand : Parcelable {
    object Disabled : SkipCommand() {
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

    data class Seek(
        val audioCommandProperties: AudioCommandProperties, val durationMs: Int
    ) : SkipCommand() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The properties come before durationMs, and the creator reads them in that same
            // order.
            audioCommandProperties.writeToParcel(dest, flags)
            dest.writeInt(durationMs)
        }
        companion object CREATOR : Parcelable.Creator<Seek> {
            override fun createFromParcel(source: Parcel) = Seek(
                audioCommandProperties = AudioCommandProperties.CREATOR.createFromParcel(source),
                durationMs = source.readInt(),
            )

            override fun newArray(size: Int): Array<Seek?> = arrayOfNulls(size)
        }
    }

    data class SkipSection(
        val audioCommandProperties: AudioCommandProperties
    ) : SkipCommand() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // SkipSection and SkipSegment write identical bytes, only the properties, so the two
            // cannot be told apart from the parcel alone.
            audioCommandProperties.writeToParcel(dest, flags)
        }
        companion object CREATOR : Parcelable.Creator<SkipSection> {
            override fun createFromParcel(source: Parcel) = SkipSection(
                audioCommandProperties = AudioCommandProperties.CREATOR.createFromParcel(source),
            )
            override fun newArray(size: Int) = arrayOfNulls<SkipSection>(size)
        }
    }

    data class SkipSegment(
        val audioCommandProperties: AudioCommandProperties
    ) : SkipCommand() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            audioCommandProperties.writeToParcel(dest, flags)
            }

        companion object CREATOR : Parcelable.Creator<SkipSegment> {
            /**
             * This uses the same read path as SkipSection: only the nested properties are read.
             */
            override fun createFromParcel(source: Parcel) = SkipSegment(
                audioCommandProperties = AudioCommandProperties.CREATOR.createFromParcel(source),
            )
            override fun newArray(size: Int) = arrayOfNulls<SkipSegment>(size)
        }
    }
}
