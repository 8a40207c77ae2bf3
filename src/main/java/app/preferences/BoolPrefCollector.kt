/*
 * Adapts a stream of preference snapshots into a Boolean stream: each snapshot's isLoginKey value
 * goes through orFalse and is forwarded downstream in arrival order.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import app.util.orFalse

class BoolPrefCollector (private val downstream: FlowCollector<Boolean>)
	: FlowCollector<Preferences> {
	override suspend fun emit(value: Preferences) {
		downstream.emit(value[UserPreferences.isLoginKey].orFalse())
	}
}
