/*
 * Obtains BookConfigurationDao from the Room database that the injected provider returns. get()
 * resolves the database and immediately requests the DAO, so this factory keeps neither of them
 * between calls.
 */
package app.di.factory

import com.torberio.scoop.data.local.dao.BookConfigurationDao
import com.torberio.scoop.data.local.database.AppDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

public class BookConfigurationDaoFactory(
  appDatabaseProvider: Provider<AppDatabase>,
) : Factory<BookConfigurationDao> {
  public val appDatabaseProvider: Provider<AppDatabase> = appDatabaseProvider

  override fun `get`(): BookConfigurationDao =
      provideBookConfigurationDao(appDatabaseProvider.`get`())

  public companion object {
    @JvmStatic
    public fun create(appDatabaseProvider: Provider<AppDatabase>): BookConfigurationDaoFactory =
        BookConfigurationDaoFactory(appDatabaseProvider)

    // Callers that already hold an AppDatabase can use this directly. A null DAO raises an
    // exception instead of being returned.
    @JvmStatic
    public fun provideBookConfigurationDao(database: AppDatabase): BookConfigurationDao =
        Preconditions.checkNotNullFromProvides(database.bookConfigurationDao())
  }
}
