/*
 * Room row for one checkout, recording payment id, product SKU, order number, status, offer name
 * and final price.
 */
package com.torberio.scoop.data.local.entity.transaction

import androidx.room.Entity
import androidx.room.PrimaryKey
import checkout.CheckoutStatus

@Entity(tableName = "checkout")
data class CheckoutEntity(
    @PrimaryKey val orderId: Long,
    val userId: Int,
    val paymentId: Long,
    val developerPayload: String,
    val productSku: String,
    val orderNumber: String,
    val checkoutStatus: CheckoutStatus,
    val offerName: String,
    val finalPrice: Double
)
