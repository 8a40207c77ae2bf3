/*
 * Exposes HighlightAndNoteDao by resolving AppDatabase through the provider and requesting the DAO
 * from it. The factory stores only the provider, so each get() depends on the database that the
 * provider returns at that moment.
 */
package app.di.factory

import com.torberio.scoop.data.local.dao.HighlightAndNoteDao
import com.torberio.scoop.data.local.database.AppDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

public class HighlightAndNoteDaoFactory(
  appDatabaseProvider: Provider<AppDatabase>,
) : Factory<HighlightAndNoteDao> {
  public val appDatabaseProvider: Provider<AppDatabase> = appDatabaseProvider

  override fun `get`(): HighlightAndNoteDao = provideHighlightAndNoteDao(appDatabaseProvider.`get`())

  public companion object {
    @JvmStatic
    public fun create(appDatabaseProvider: Provider<AppDatabase>): HighlightAndNoteDaoFactory =
        HighlightAndNoteDaoFactory(appDatabaseProvider)

    // Static access allows the DAO to be created from a database without building a factory. A
    // null result is rejected with an exception.
    @JvmStatic
    public fun provideHighlightAndNoteDao(database: AppDatabase): HighlightAndNoteDao =
        Preconditions.checkNotNullFromProvides(database.highlightAndNoteDao())
  }
}
