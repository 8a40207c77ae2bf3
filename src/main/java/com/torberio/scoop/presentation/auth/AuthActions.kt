package com.torberio.scoop.presentation.auth

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Register: asks the server about the typed e-mail (AuthViewModel.sendEmail). */
class SendEmailCoroutine(
    private val viewModel: AuthViewModel,
    private val email: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.sendEmail(email)
}

/** Forgot password: sends the reset e-mail (AuthViewModel.forgotPassword). */
class ForgotPasswordCoroutine(
    private val viewModel: AuthViewModel,
    private val email: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.forgotPassword(email)
}

/** Register "Continue": sends the verification e-mail (AuthViewModel.refreshAuthStatus). */
class RefreshAuthStatusAction(private val viewModel: AuthViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.refreshAuthStatus()
}
