/*
 * Resets the user preferences in the success activity's DataStore by running a
 * PreferencesResetAction inside an edit transaction. It suspends, so it must be called from a
 * coroutine.
 */
package app.presentation.changepassword

import androidx.datastore.preferences.core.edit
import app.preferences.PreferencesResetAction
import com.torberio.scoop.presentation.profile.changePassword.changePasswordSuccess.ChangePasswordSuccessActivity

class ClearPreferences (private val activity: ChangePasswordSuccessActivity){

    suspend fun clear(){
        activity.userPreferences.dataStore.edit(PreferencesResetAction(2, null))
    }
}
