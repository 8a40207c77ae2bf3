/*
 * Hands out AccountDao from the AppDatabase that the provider supplies. get() resolves the
 * database first and then asks it for the DAO, so each DAO comes from the database returned by
 * that same provider call.
 */
package app.di.factory

import com.torberio.scoop.data.local.dao.AccountDao
import com.torberio.scoop.data.local.database.AppDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

public class AccountDaoFactory(
  appDatabaseProvider: Provider<AppDatabase>,
) : Factory<AccountDao> {
  public val appDatabaseProvider: Provider<AppDatabase> = appDatabaseProvider

  override fun `get`(): AccountDao = provideAccountDao(appDatabaseProvider.`get`())

  public companion object {
    @JvmStatic
    public fun create(appDatabaseProvider: Provider<AppDatabase>): AccountDaoFactory =
        AccountDaoFactory(appDatabaseProvider)

    // If accountDao() returns null, this throws instead of injecting null.
    @JvmStatic
    public fun provideAccountDao(database: AppDatabase): AccountDao =
        Preconditions.checkNotNullFromProvides(database.accountDao())
  }
}
