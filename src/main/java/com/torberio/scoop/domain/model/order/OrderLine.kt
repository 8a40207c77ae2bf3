/*
 * Parcelable summary of one ordered item: image URL, name and offer type.
 */
package com.torberio.scoop.domain.model.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderLine(
    val imageUrl: String,
    val name: String,
    val offerType: Int
): Parcelable
