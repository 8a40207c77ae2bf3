/*
 * Writes the given Long into the user preferences DataStore via SetLongPreferenceLambda in one
 * suspending edit.
 */
package app.main.tasks

import androidx.datastore.preferences.core.edit
import app.preferences.SetLongPreferenceLambda
import com.torberio.scoop.presentation.main.MainActivity

internal class SavePreferenceJob(
    private val activity: MainActivity,
    private val value: Long
) {

    suspend operator fun invoke() {
        activity.userPreferences.dataStore.edit(SetLongPreferenceLambda(value))
    }
}
