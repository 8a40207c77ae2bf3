/*
 * Suspends until phoneNumber emits, then returns that first value.
 */
package app.preferences

import kotlinx.coroutines.flow.first

suspend fun firstPhoneNumber(prefs: UserPreferences) =
    prefs.phoneNumber.first()
