/*
 * Adapts an Int collector so it can collect Preferences snapshots, passing on the myValuePointKey
 * entry from each one.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import app.owned.UserPreferences
import kotlinx.coroutines.flow.FlowCollector

class IntPrefMapper (
    private val collector: FlowCollector<Int>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // A missing entry is sent as 0, so downstream never receives null.
        collector.emit(value[UserPreferences.myValuePointKey] ?: 0)
    }
}
