package app.repository

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Readers then see every key as absent, i.e. null, rather than a failed flow.
 */
suspend fun FlowCollector<Preferences>.emptyPreferencesOnIoError(error: Throwable) {
    // An IO error while reading preferences yields empty preferences; any other error is rethrown.
    if (error is IOException) emit(emptyPreferences()) else throw error
}
