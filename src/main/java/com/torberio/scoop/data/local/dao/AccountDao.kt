/*
 * Room DAO of the signed-in accounts kept on the device.
 */
package com.torberio.scoop.data.local.dao

import com.torberio.scoop.data.local.entity.account.AccountEntity
import kotlinx.coroutines.flow.Flow

interface AccountDao {
    suspend fun insertAccount(vararg accounts: AccountEntity)
    fun getUserAccount(userId: Int): Flow<AccountEntity?>
}
