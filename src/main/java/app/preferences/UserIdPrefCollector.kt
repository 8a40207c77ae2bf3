package app.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// Emits the stored int downstream, or 0 when it is unset.
class UserIdPrefCollector(
    private val downstream: FlowCollector<Int>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An unset key emits 0, the same as a stored zero.
        downstream.emit(value[UserPreferences.userIdKey] ?: 0)
    }
}
