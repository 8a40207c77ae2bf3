/*
 * Selectable price-range filter chip spanning priceFrom to priceTo, with a mutable checked flag
 * and a random positive default id.
 */
package com.torberio.scoop.domain.model.filter

import android.os.Parcelable
import kotlin.random.Random
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChipFilterPriceItem(
    val id: Int = Random.nextInt(1, Int.MAX_VALUE),
    val formattedName: String,
    val priceFrom: Int,
    val priceTo: Int,
    var isChecked: Boolean = false
) :
    Parcelable
