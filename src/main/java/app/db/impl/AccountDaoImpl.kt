/*
 * Implements the account DAO over a RoomDatabase by handing the work to shared callable objects
 * rather than writing SQL here. Inserts run as a suspending write inside a transaction, while the
 * per-user lookup is exposed as a Flow tied to the account table.
 */
package app.db.impl

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.data.dao.MultiEntityInsertAdapter
import app.repository.DaoQueryAction
import com.torberio.scoop.data.local.dao.AccountDao
import com.torberio.scoop.data.local.entity.account.AccountEntity
import com.torberio.scoop.presentation.profile.ProfileLambdaDispatcher
import kotlinx.coroutines.flow.Flow

internal class AccountDaoImpl(
    private val __db: RoomDatabase,
) : AccountDao {
    val __insertAdapterOfAccountEntity: MultiEntityInsertAdapter = MultiEntityInsertAdapter(1)

    override suspend fun insertAccount(vararg accounts: AccountEntity) {
        performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
            block = ProfileLambdaDispatcher(
                caseIndex = 22,
                capturedReceiver = this@AccountDaoImpl,
                capturedArgument = accounts
            )
        )
    }

    override fun getUserAccount(userId: Int): Flow<AccountEntity?> {
        // createFlow reruns the block whenever the account table changes, so collectors get fresh
        // results; the cast assumes the block yields an AccountEntity or null.
        return createFlow(
            db = __db,
            inTransaction = false,
            tableNames = arrayOf("account"),
            block = DaoQueryAction(
                handler = 7,
                userId = userId
            )
        ) as Flow<AccountEntity?>
    }

    public companion object
}
