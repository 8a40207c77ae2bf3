/*
 * Provides ItemLibraryDao from the same AppDatabase type as the other DAO factories. get()
 * resolves the database from the provider and requests the DAO each time it is called.
 */
package app.di.factory

import com.torberio.scoop.data.dao.ItemLibraryDao
import com.torberio.scoop.data.local.database.AppDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

public class ItemLibraryDaoFactory(
  appDatabaseProvider: Provider<AppDatabase>,
) : Factory<ItemLibraryDao> {
  public val appDatabaseProvider: Provider<AppDatabase> = appDatabaseProvider

  override fun `get`(): ItemLibraryDao = provideItemLibraryDao(appDatabaseProvider.`get`())

  public companion object {
    @JvmStatic
    public fun create(appDatabaseProvider: Provider<AppDatabase>): ItemLibraryDaoFactory =
        ItemLibraryDaoFactory(appDatabaseProvider)

    // The DAO belongs to the database argument, and a null return from itemLibraryDao() throws
    // instead of being injected.
    @JvmStatic
    public fun provideItemLibraryDao(database: AppDatabase): ItemLibraryDao =
        Preconditions.checkNotNullFromProvides(database.itemLibraryDao())
  }
}
