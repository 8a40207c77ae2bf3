package com.torberio.scoop.presentation.auth.forgotpassword

/**
 * Collects the view model's events into a LicenseSessionManager for this activity.
 */
suspend fun ResetPasswordActivity.collectState() {
    viewModel.events.collect(LicenseSessionManager(this))
}
