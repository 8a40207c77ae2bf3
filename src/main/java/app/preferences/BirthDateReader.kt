/*
 * Suspends until the birth-date flow emits, then returns that first value.
 */
package app.preferences

import kotlinx.coroutines.flow.first

class BirthDateReader(private val prefs: UserPreferences) {
	suspend operator fun invoke() = prefs.birthDate.first()
}
