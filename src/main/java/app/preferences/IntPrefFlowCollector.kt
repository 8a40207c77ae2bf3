/*
 * Passes the stored user id downstream for each snapshot. A missing key, as after
 * ClearPreferencesLambda, yields 0, the same as a stored 0.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import app.owned.UserPreferences
import kotlinx.coroutines.flow.FlowCollector

class IntPrefFlowCollector(private val downstream: FlowCollector<Int>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[UserPreferences.userIdKey] ?: 0)
    }
}
