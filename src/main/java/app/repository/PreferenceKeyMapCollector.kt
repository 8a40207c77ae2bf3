package app.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the value stored under [key] in each emitted [Preferences] snapshot to [collector].
 */
class PreferenceKeyMapCollector<T : Any>(
        private val collector: FlowCollector<T?>,
        private val key: Preferences.Key<T>
) : FlowCollector<Preferences> {
    /**
     * A snapshot without the key forwards null, so every snapshot produces exactly one downstream
     * emission.
     */
    override suspend fun emit(value: Preferences) {
        val prefValue = value[key]
        collector.emit(prefValue)
    }
}
