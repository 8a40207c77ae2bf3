package com.torberio.scoop.presentation.auth.forgotpassword

import com.torberio.scoop.StringResources
import kotlinx.coroutines.flow.FlowCollector

/** Shows or clears the "passwords don't match" error of the confirmation field. */
class LicenseSessionManager(private val activity: ResetPasswordActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val til = activity.binding.tilConfirmPassword
        til.isErrorEnabled = value
        til.error = if (value) activity.getString(StringResources.text_confirm_password_not_match) else null
    }
}
