/*
 * The signed-in account as stored on this device.
 */
package app.data.auth

import com.torberio.scoop.data.local.entity.account.AccountEntity
import kotlinx.coroutines.flow.Flow

interface LocalDataSource {
    fun getUserAccount(userId: Int): Flow<AccountEntity?>
}
