/*
 * Maps each Preferences snapshot to the stored refresh token and passes it downstream, or an empty
 * string once the key is removed.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import app.owned.UserPreferences
import kotlinx.coroutines.flow.FlowCollector

class RefreshTokenPrefCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[UserPreferences.refreshTokenKey] ?: "")
    }
}
