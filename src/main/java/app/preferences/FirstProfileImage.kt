/*
 * Suspends until profileImage emits, then returns that first value.
 */
package app.preferences

import kotlinx.coroutines.flow.first

suspend fun firstProfileImage(prefs: UserPreferences) =
    prefs.profileImage.first()
