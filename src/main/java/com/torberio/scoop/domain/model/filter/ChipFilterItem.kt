/*
 * Selectable filter chip with display and raw names, a mutable checked flag, and a random positive
 * default id.
 */
package com.torberio.scoop.domain.model.filter

import android.os.Parcelable
import kotlin.random.Random
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChipFilterItem(
    val id: Int = Random.nextInt(1, Int.MAX_VALUE),
    val formattedName: String,
    val name: String,
    var isChecked: Boolean = false
) : Parcelable
