/*
 * Carries an author's name and slug, both nullable, parsed by Gson from JSON. It also implements
 * Parcelable so an Author can be put into Bundles and Intents.
 */
package com.torberio.scoop.data.remote.responses.common.author

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Author(
    @SerializedName("name")
    val name: String?,
    @SerializedName("slug")
    val slug: String?
) : Parcelable {

    /**
     * Writes name, then slug; createFromParcel reads them back in the same order, so both methods
     * must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(slug)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Author> {
        override fun createFromParcel(parcel: Parcel): Author {
            return Author(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Author?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Author> = Creator()
    }
}
