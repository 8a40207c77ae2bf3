/*
 * Room table holding one row per account, keyed by its user id.
 */
package com.torberio.scoop.data.local.entity.account

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class AccountEntity(
        @PrimaryKey
        val userId: Int
)
