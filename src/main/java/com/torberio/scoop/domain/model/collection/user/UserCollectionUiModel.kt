/*
 * Carries a collection's display data between Android components by flattening it into a Parcel.
 * writeToParcel writes seven fields in a fixed order, and Creator.createFromParcel reads them back
 * in that same order, so the two must change together. Both enum fields travel as their constant
 * names, and isChecked and action stay mutable after creation.
 */
package com.torberio.scoop.domain.model.collection.user

import android.os.Parcel
import android.os.Parcelable
import com.torberio.scoop.domain.model.collection.uimodel.type.MyCollectionViewType

data class UserCollectionUiModel(
    val collectionId: Int,
    val thumbnails: List<String>,
    val collectionName: String,
    val collectionCount: Int,
    val viewType: MyCollectionViewType,
    var isChecked: Boolean,
    var action: CollectionActionType
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserCollectionUiModel> = Creator()
    }

    class Creator : Parcelable.Creator<UserCollectionUiModel> {
        override fun createFromParcel(parcel: Parcel): UserCollectionUiModel {
            return UserCollectionUiModel(
                parcel.readInt(),
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readInt(),
                MyCollectionViewType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                CollectionActionType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<UserCollectionUiModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(collectionId)
        dest.writeStringList(thumbnails)
        dest.writeString(collectionName)
        dest.writeInt(collectionCount)
        dest.writeString(viewType.name)
        dest.writeInt(if (isChecked) 1 else 0)
        dest.writeString(action.name)
    }
}
