package app.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// Emits the stored string downstream, or an empty string when it is unset.
class RawStringPrefCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An unset token arrives as an empty string, not null.
        downstream.emit(value[UserPreferences.refreshTokenKey] ?: "")
    }
}
