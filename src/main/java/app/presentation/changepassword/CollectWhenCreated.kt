/*
 * Clears the activity's stored preferences each time the activity reaches at least the CREATED
 * state. collect suspends until the lifecycle is destroyed.
 */
package app.presentation.changepassword

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torberio.scoop.presentation.profile.changePassword.changePasswordSuccess.ChangePasswordSuccessActivity

class CollectWhenCreated(private val activity: ChangePasswordSuccessActivity) {
  suspend fun collect() {
      activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
         ClearPreferences(activity).clear()
      }
  }
}
