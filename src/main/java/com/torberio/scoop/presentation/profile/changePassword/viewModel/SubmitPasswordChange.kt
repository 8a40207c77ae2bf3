/*
 * Submits a password change: the extension reads the view model's old and new passwords, calls the
 * repository and posts the result to changeResult, and SubmitPasswordChange wraps that call as a
 * suspend function.
 */
package com.torberio.scoop.presentation.profile.changePassword.viewModel

import kotlinx.coroutines.CoroutineScope

suspend fun ChangePasswordViewModel.submitPasswordChange() {
    val oldPassword = oldPassword.value
    // An empty old or new password returns before the repository call, so changeResult keeps its
    // previous value.
    if (oldPassword.isEmpty()) return

    val newPassword = newPassword.value
    if (newPassword.isEmpty()) return

    val result = repository.changePassword(
        oldPassword = oldPassword,
        newPassword = newPassword
    )

    changeResult.postValue(result)
}

/** Save: sends the old and the new password (submitPasswordChange). */
class SubmitPasswordChange(private val viewModel: ChangePasswordViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; the work runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.submitPasswordChange()
}
