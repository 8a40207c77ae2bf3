/*
 * Maps each preferences snapshot to its lastCategoryReadBookKey string and emits it downstream; an
 * unset key yields an empty string rather than null.
 */
package app.preferences

import app.owned.UserPreferences
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LastCategoryReadBookPrefCollector (private val downstream: FlowCollector<String>)
	: FlowCollector<Preferences> {
	override suspend fun emit(value: Preferences) {
		downstream.emit(value[UserPreferences.lastCategoryReadBookKey] ?: "")
	}
}
