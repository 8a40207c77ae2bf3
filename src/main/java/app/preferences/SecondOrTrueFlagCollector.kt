/*
 * Turns each Preferences snapshot into one Boolean, the first-open-library flag, and passes it to
 * the wrapped downstream collector, one emission per snapshot.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import app.util.orTrue
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits Boolean?.orTrue() forward.
 * Uses existing semantics: null -> true
 */
internal class SecondOrTrueFlagCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // The lookup gives null when isFirstOpenLibraryKey is absent, and orTrue resolves it.
        downstream.emit(value[UserPreferences.isFirstOpenLibraryKey].orTrue())
    }
}
