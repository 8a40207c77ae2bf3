/*
 * Forwards each preferences snapshot's maxPreviewEpubKey value to the downstream Int collector,
 * substituting 10 when the key is absent.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DefaultIntPrefCollector (private val downstream: FlowCollector<Int>)
	: FlowCollector<Preferences> {
	override suspend fun emit(value: Preferences) {
		downstream.emit(value[UserPreferences.maxPreviewEpubKey] ?: 10)
	}
}
