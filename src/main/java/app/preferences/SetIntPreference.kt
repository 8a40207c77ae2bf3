/*
 * A DataStore edit transform that stores its fixed Int under myValuePointKey.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences

class SetIntPreference(
    private  val value: Int
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(preference: MutablePreferences) {
        // Replaces any earlier value stored under that key.
        preference[UserPreferences.myValuePointKey] = value
    }

}
