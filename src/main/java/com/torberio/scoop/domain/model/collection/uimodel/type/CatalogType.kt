/*
 * Enumerates the five catalog section kinds; Parcelize lets each value be written to a Parcel.
 */
package com.torberio.scoop.domain.model.collection.uimodel.type

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class CatalogType : Parcelable {
    NewDownloadedItems,
    ContinueReadingSection,
    OwnedSection,
    PremiumPackageSection,
    UserCollection
}
