/*
 * Suspends until userId emits, then returns that first value.
 */
package app.preferences

import kotlinx.coroutines.flow.first

suspend fun firstUserId(prefs: UserPreferences) =
    prefs.userId.first()
