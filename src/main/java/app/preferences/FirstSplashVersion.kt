/*
 * Suspends until splashVersion emits, then returns that first value.
 */
package app.preferences

import kotlinx.coroutines.flow.first

suspend fun firstSplashVersion(prefs: UserPreferences) =
    prefs.splashVersion.first()
