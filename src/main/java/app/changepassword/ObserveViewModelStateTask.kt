/*
 * Collects the view model's state with a renderer for the activity and suspends until collection
 * ends or is cancelled.
 */
package app.changepassword

import com.torberio.scoop.presentation.profile.changePassword.ChangePasswordActivity

class ObserveViewModelStateTask(private val activity: ChangePasswordActivity) {
  suspend fun execute() {
    activity.viewModel.state.collect(ChangePasswordStateCollector(activity))
  }
}
