/*
 * Suspends until refreshToken emits, then returns that first value.
 */
package app.preferences

import kotlinx.coroutines.flow.first

suspend fun firstRefreshToken(prefs: UserPreferences) =
    prefs.refreshToken.first()
