/*
 * Invoking writes false under the in-app review key into the given mutable preferences.
 */
package app.owned

import androidx.datastore.preferences.core.MutablePreferences

class ClearInAppReviewAction(
    private val preferences: MutablePreferences
) {

    operator fun invoke() {
        preferences[UserPreferences.inAppReviewKey] = false
    }

}
