/*
 * Provides BookmarkDao for injection by asking the AppDatabase from the provider for it. Every
 * get() resolves the database again before requesting the DAO.
 */
package app.di.factory

import com.torberio.scoop.data.local.dao.BookmarkDao
import com.torberio.scoop.data.local.database.AppDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

public class BookmarkDaoFactory(
  appDatabaseProvider: Provider<AppDatabase>,
) : Factory<BookmarkDao> {
  public val appDatabaseProvider: Provider<AppDatabase> = appDatabaseProvider

  override fun `get`(): BookmarkDao = provideBookmarkDao(appDatabaseProvider.`get`())

  public companion object {
    @JvmStatic
    public fun create(appDatabaseProvider: Provider<AppDatabase>): BookmarkDaoFactory =
        BookmarkDaoFactory(appDatabaseProvider)

    // The DAO operates on whichever AppDatabase instance is passed, so it belongs to that
    // database. A null result throws.
    @JvmStatic
    public fun provideBookmarkDao(database: AppDatabase): BookmarkDao =
        Preconditions.checkNotNullFromProvides(database.bookmarkDao())
  }
}
