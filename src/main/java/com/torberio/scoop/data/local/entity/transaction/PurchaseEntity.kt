/*
 * Room row tracking one store purchase by its token, with product, account, profile and state.
 */
package com.torberio.scoop.data.local.entity.transaction

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "purchase")
data class PurchaseEntity(
    @PrimaryKey val purchaseToken: String,
    val productId: String,
    val accountId: String,
    val profileId: String,
    val purchaseTime: Long,
    val purchaseState: Int,
    val acknowledged: Boolean = false,
    val consumed: Boolean = false,
    val orderId: String? = null,
)
