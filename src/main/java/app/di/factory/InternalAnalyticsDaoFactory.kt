/*
 * Supplies InternalAnalyticsDao by resolving AppDatabase through the provider and then asking it
 * for that DAO. Since get() repeats both steps on every call, the DAO always reflects whichever
 * database instance the provider currently returns.
 */
package app.di.factory

import com.torberio.scoop.data.local.dao.InternalAnalyticsDao
import com.torberio.scoop.data.local.database.AppDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

public class InternalAnalyticsDaoFactory(
  appDatabaseProvider: Provider<AppDatabase>,
) : Factory<InternalAnalyticsDao> {
  public val appDatabaseProvider: Provider<AppDatabase> = appDatabaseProvider

  override fun `get`(): InternalAnalyticsDao =
      provideInternalAnalyticsDao(appDatabaseProvider.`get`())

  public companion object {
    @JvmStatic
    public fun create(appDatabaseProvider: Provider<AppDatabase>): InternalAnalyticsDaoFactory =
        InternalAnalyticsDaoFactory(appDatabaseProvider)

    // This path is shared with get(), so any change to how the DAO is obtained affects both. A
    // null DAO raises an exception.
    @JvmStatic
    public fun provideInternalAnalyticsDao(database: AppDatabase): InternalAnalyticsDao =
        Preconditions.checkNotNullFromProvides(database.internalAnalyticsDao())
  }
}
