package app.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a boolean flag whose default should be `true` when absent.
 */
internal class DefaultTrueFlagCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key gives true; a stored false passes through, since ?: replaces only null.
        val b = value[UserPreferences.isNeedOnBoardingKey] ?: true
        downstream.emit(b)
    }
}
