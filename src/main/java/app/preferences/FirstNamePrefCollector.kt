/*
 * Maps each Preferences snapshot to the stored first name and passes it downstream, or an empty
 * string when the key is missing.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import app.owned.UserPreferences
import kotlinx.coroutines.flow.FlowCollector

class FirstNamePrefCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[UserPreferences.firstNameKey] ?: "")
    }
}
