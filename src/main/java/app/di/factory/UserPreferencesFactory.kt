/*
 * Wraps the PreferencesDataStore from the injected provider in a new UserPreferences on each
 * get(). The factory keeps only the provider, so whether callers share one UserPreferences depends
 * on the binding's scope.
 */
package app.di.factory

import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import datastore.PreferencesDataStore
import app.preferences.UserPreferences

public class UserPreferencesFactory(
  dataStoreProvider: Provider<PreferencesDataStore>,
) : Factory<UserPreferences> {
  public val dataStoreProvider: Provider<PreferencesDataStore> = dataStoreProvider

  override fun `get`(): UserPreferences = provideUserPreferences(dataStoreProvider.`get`())

  public companion object {
    @JvmStatic
    public fun create(dataStoreProvider: Provider<PreferencesDataStore>): UserPreferencesFactory =
        UserPreferencesFactory(dataStoreProvider)

    // UserPreferences receives the data store directly, with no other setup. The constructor
    // cannot yield null, so the check always passes.
    @JvmStatic
    public fun provideUserPreferences(dataStore: PreferencesDataStore): UserPreferences =
        Preconditions.checkNotNullFromProvides(UserPreferences(dataStore))
  }
}
