/*
 * Decides whether to request a fresh verification email or restore the saved cooldown. The stored
 * "retry,email" value and due time are read first. A different or empty stored email, or a passed
 * due time, starts VerificationEmailSaveLambda on the IO dispatcher; otherwise the stored cooldown
 * is applied.
 */
package com.torberio.scoop.presentation.auth.verification

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class EmailCooldownLambda(private val viewModel: EmailVerificationViewModel, private val email: String) {
    suspend operator fun invoke() {
        // An empty preference becomes "," so the split yields two empty parts for destructuring.
        val storedValuePair = (viewModel.userPreferences.storedValueFlow.first().ifEmpty { "," })
        // The stored value holds two comma-separated parts
        val (retryCountStored, storedEmail) = storedValuePair.split(",", limit = 2)
        val dueTime = viewModel.userPreferences.dueTimeFlow.first()
        val isDue = viewModel.checkDueTime(dueTime).first
        if (storedEmail != email || storedEmail.isEmpty() || isDue) {
            // The launch is not awaited, so invoke returns before the email request finishes.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                VerificationEmailSaveLambda(viewModel, email)()
            }
        } else {
            viewModel.fetchAndSetCooldown(dueTime, retryCountStored)
        }
    }
}
