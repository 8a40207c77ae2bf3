/*
 * Suspends until the access-token flow emits, then returns that first value.
 */
package app.preferences

import kotlinx.coroutines.flow.first

class AccessTokenReader(private val prefs: UserPreferences) {
	suspend operator fun invoke() = prefs.accessToken.first()
}
