/*
 * Provides HistorySearchDao from the AppDatabase returned by the injected provider. get() resolves
 * the database on every call and then delegates to provideHistorySearchDao, which does the DAO
 * lookup and the null check.
 */
package app.di.factory

import com.torberio.scoop.data.local.dao.HistorySearchDao
import com.torberio.scoop.data.local.database.AppDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

public class HistorySearchDaoFactory(
  appDatabaseProvider: Provider<AppDatabase>,
) : Factory<HistorySearchDao> {
  public val appDatabaseProvider: Provider<AppDatabase> = appDatabaseProvider

  override fun `get`(): HistorySearchDao = provideHistorySearchDao(appDatabaseProvider.`get`())

  public companion object {
    @JvmStatic
    public fun create(appDatabaseProvider: Provider<AppDatabase>): HistorySearchDaoFactory =
        HistorySearchDaoFactory(appDatabaseProvider)

    // The returned DAO belongs to the database passed in. If historySearchDao() returns null, this
    // throws rather than injecting null.
    @JvmStatic
    public fun provideHistorySearchDao(database: AppDatabase): HistorySearchDao =
        Preconditions.checkNotNullFromProvides(database.historySearchDao())
  }
}
