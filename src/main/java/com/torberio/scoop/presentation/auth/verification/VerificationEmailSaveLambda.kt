/*
 * Requests a verification email from the auth repository. On success, the returned due time,
 * remaining chance and email are stored in preferences before the cooldown is applied. On failure,
 * the error is posted to the view model's error LiveData.
 */
package com.torberio.scoop.presentation.auth.verification

import androidx.datastore.preferences.core.edit
import app.preferences.SavePairPreferencesLambda
import result.AuthResult

class VerificationEmailSaveLambda(private val viewModel: EmailVerificationViewModel, private val email: String) {
    suspend operator fun invoke() {
        when (val result = viewModel.authRepository.getVerificationEmail(email)) {
            is AuthResult.Success -> {
                val dueTime = result.data.dueVerificationTime
                val chance = result.data.verificationChance
                // Saving first means the stored pair already names this email when the cooldown is
                // set.
                viewModel.userPreferences.dataStore.edit(
                    SavePairPreferencesLambda(dueTime, chance, email)
                )
                viewModel.fetchAndSetCooldown(dueTime, chance)
            }
            is AuthResult.Failure -> viewModel.errorLiveData.postValue(result.error)
        }
    }
}
