/*
 * Suspends until the csNumber flow emits, then returns that first value.
 */
package app.preferences

import kotlinx.coroutines.flow.first

class CsNumberReader(private val prefs: UserPreferences) {
	suspend operator fun invoke() = prefs.csNumber.first()
}
