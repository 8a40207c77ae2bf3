package com.torberio.scoop.presentation.discovery.category

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Which topic grid the category screen shows. */
@Parcelize
enum class CategoryType : Parcelable {
    Brand,
    Category,
    Publisher,
}
