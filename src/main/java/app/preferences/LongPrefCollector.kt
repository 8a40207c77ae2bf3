/*
 * Emits the lastCheckedInAppUpdateKey Long from every preferences snapshot to the downstream
 * collector, falling back to 0L when the key was never written.
 */
package app.preferences

import app.owned.UserPreferences
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LongPrefCollector (private val downstream: FlowCollector<Long>)
	: FlowCollector<Preferences> {
	override suspend fun emit(value: Preferences) {
		downstream.emit(value[UserPreferences.lastCheckedInAppUpdateKey] ?: 0L)
	}
}
