package app.preferences

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

// Read failures (IOException) fall back to empty preferences; any other error is rethrown.
public suspend fun FlowCollector<Preferences>.emptyPreferencesOnCorruptedDatastore(cause: Throwable) {
    if (cause is IOException) {
        // Collectors then see default values instead of the flow failing.
        emit(emptyPreferences())
    } else {
        // Other errors still reach the collector and end collection.
        throw cause
    }
}
