/*
 * Adapts a String collector so it can collect Preferences snapshots, passing on the genderKey
 * entry from each one.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import app.owned.UserPreferences
import kotlinx.coroutines.flow.FlowCollector

class FourthStringPrefMapper(
    private val collector: FlowCollector<String>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing entry is sent as an empty string, so downstream never receives null.
        collector.emit(value[UserPreferences.genderKey] ?: "")
    }

}
