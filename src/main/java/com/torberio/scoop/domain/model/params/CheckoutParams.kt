/*
 * Immutable checkout data for one offer, made Parcelable so it can travel between Android
 * components.
 */
package com.torberio.scoop.domain.model.params

import android.os.Parcelable
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.metaitem.MetaFileType
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckoutParams(
    val offerId: Int,
    val name: String,
    val offerType: Int,
    val itemType: ItemType? = null,
    val priceIdr: Double,
    val discountPriceIdr: Double,
    val author: String = "",
    val image: String = "",
    val format: MetaFileType? = null
) : Parcelable
