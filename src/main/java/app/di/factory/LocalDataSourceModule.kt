/*
 * The module that owns the app's preferences DataStore file. The DataStore is created once per
 * process (the delegate keeps it), and the graph caches the wrapper it hands on.
 */
package app.di.factory

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import datastore.PreferencesDataStore

private val Context.responseCacheDataStore by preferencesDataStore(name = "user_preferences")

class LocalDataSourceModule {
    fun provideResponseCacheDataStore(context: Context): PreferencesDataStore =
        PreferencesDataStore(context.responseCacheDataStore)
}
