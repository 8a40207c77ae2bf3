/*
 * Adapts a Boolean collector so it can collect Preferences snapshots, passing on the isLoginKey
 * flag from each one.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import app.owned.UserPreferences
import kotlinx.coroutines.flow.FlowCollector

class BooleanPrefMapper (
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // A snapshot without the key emits false, so downstream never receives null.
        collector.emit(value[UserPreferences.isLoginKey] ?: false)
    }
}
