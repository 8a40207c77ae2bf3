/*
 * Converts the due check for an email into a cooldown state posted to the view model's LiveData,
 * and clears stored preference keys once the due time has passed.
 */
package com.torberio.scoop.presentation.auth.verification

import androidx.datastore.preferences.core.edit
import app.preferences.ClearKeysAction

class CooldownPostLambda(private val viewModel: EmailVerificationViewModel, private val email: String, private val emailSaved: String) {
    suspend operator fun invoke() {
        // checkDueTime yields whether the cooldown has ended and how many milliseconds remain.
        val (isDue, millisUntilFinished) = viewModel.checkDueTime(email)
        if (isDue) {
            viewModel.userPreferences.dataStore.edit { ClearKeysAction()(it) }
        }
        viewModel.cooldownLiveData.postValue(
            if (isDue) {
                // A passed due time reports an inactive cooldown with zero remaining.
                EmailVerificationViewModel.CooldownState(false, 0L, emailSaved)
            } else {
                EmailVerificationViewModel.CooldownState(true, millisUntilFinished, emailSaved)
            },
        )
    }
}
