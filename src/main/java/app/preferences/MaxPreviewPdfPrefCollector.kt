package app.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// Emits the stored string downstream, or an empty string when it is unset.
class MaxPreviewPdfPrefCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An unset key and a stored empty string both arrive as empty.
        downstream.emit(value[UserPreferences.maxPreviewPdfKey] ?: "")
    }
}
