package com.torberio.scoop.presentation.profile.changePassword.viewModel

suspend fun ChangePasswordViewModel.submitPasswordChange() {
    val oldPassword = newPassword.value
    // An empty value skips the repository call and posts no result.
    if (oldPassword.isEmpty()) return

    val newPassword = confirmPassword.value
    if (newPassword.isEmpty()) return

    val result = repository.changePassword(
        oldPassword = oldPassword,
        newPassword = newPassword
    )

    // postValue is safe off the main thread.
    changeResult.postValue(result)
}
