/*
 * Emits each snapshot's maxPreviewEpubKey value downstream, or 10 if unset, exactly as
 * DefaultIntPrefCollector does with the same key.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class MaxPreviewEpubPrefCollector (private val downstream: FlowCollector<Int>)
	: FlowCollector<Preferences> {
	override suspend fun emit(value: Preferences) {
		downstream.emit(value[UserPreferences.maxPreviewEpubKey] ?: 10)
	}
}
