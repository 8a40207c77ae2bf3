/*
 * A DataStore edit transform that stores its fixed Boolean under isLoginKey.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences

class SetBooleanPreference(
    private val value: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(preference: MutablePreferences) {
        // Replaces any earlier value stored under that key.
        preference[UserPreferences.isLoginKey] = value
    }

}
