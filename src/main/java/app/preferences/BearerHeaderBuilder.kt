/*
 * Waits for the first access-token value and returns it prefixed with "Bearer ".
 */
package app.preferences

import kotlinx.coroutines.flow.first

class BearerHeaderBuilder(private val prefs: UserPreferences) {
	suspend operator fun invoke() = "Bearer ${ prefs.accessToken.first() }"
}
