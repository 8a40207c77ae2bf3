/*
 * Suspends until the email flow emits, then returns that first value.
 */
package app.preferences

import kotlinx.coroutines.flow.first

class EmailReader(private val prefs: UserPreferences) {
	suspend operator fun invoke() = prefs.email.first()
}
