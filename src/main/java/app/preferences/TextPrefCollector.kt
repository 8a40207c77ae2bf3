package app.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// Emits the stored string downstream, or an empty string when it is unset.
class TextPrefCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Unset and empty-string user ids look the same downstream.
        downstream.emit(value[UserPreferences.phoneNumberKey] ?: "")
    }
}
