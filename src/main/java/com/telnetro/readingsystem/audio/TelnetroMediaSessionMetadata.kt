package com.telnetro.readingsystem.audio

import android.app.PendingIntent
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

/**
 * Metadata for the Media Session.
 *
 * @param title The title of the media.
 * @param artist The artist/creator of the media.
 * @param artwork Optional artwork.
 * @param smallIconResId The drawable resource id used as the small icon.
 * @param mediaSessionPendingIntent The [PendingIntent] of the media session.
 */
data class TelnetroMediaSessionMetadata(
    val title: String,
    val artist: String,
    val artwork: Bitmap?,
    val smallIconResId: Int,
    val mediaSessionPendingIntent: PendingIntent
) : Parcelable {
    class Creator : Parcelable.Creator<TelnetroMediaSessionMetadata> {
        /**
         * The !! reads throw if title, artist or the pending intent come back null. Only artwork
         * may be null.
         */
        override fun createFromParcel(parcel: Parcel): TelnetroMediaSessionMetadata {
            return TelnetroMediaSessionMetadata(
                title = parcel.readString()!!,
                artist = parcel.readString()!!,
                artwork = parcel.readParcelable(TelnetroMediaSessionMetadata::class.java.classLoader),
                smallIconResId = parcel.readInt(),
                mediaSessionPendingIntent = parcel.readParcelable<PendingIntent>(TelnetroMediaSessionMetadata::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<TelnetroMediaSessionMetadata?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TelnetroMediaSessionMetadata> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the exact order createFromParcel reads them, so reordering or adding a
     * field here must be mirrored there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(artist)
        out.writeParcelable(artwork, flags)
        out.writeInt(smallIconResId)
        out.writeParcelable(mediaSessionPendingIntent, flags)
    }
}
