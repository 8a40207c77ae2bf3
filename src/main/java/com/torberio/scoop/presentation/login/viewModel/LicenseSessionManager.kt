/*
 * Drives the post-login work. It launches four sibling coroutines in the caller's scope: the
 * session save, the boolean preference write, the account insert and the login analytics. It then
 * waits for all of them and calls onComplete.
 */
package com.torberio.scoop.presentation.login.viewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

internal class LicenseSessionManager(
    private val viewModel: LoginViewModel,
    private val email: String,
    private val accessToken: String,
    private val refreshToken: String,
    private val userId: Int,
    private val name: String,
    private val avatarUrl: String,
    private val enabled: Boolean,
    private val onComplete: () -> Unit,
) {
    suspend fun run(scope: CoroutineScope) {
        // Runs the login steps in parallel and calls back once all of them are done
        val jobs = listOf(
            scope.launch { GoToErrorHandler(viewModel, email, accessToken, refreshToken, userId, name, avatarUrl).run() },
            scope.launch { CachedChunk(viewModel, enabled).run() },
            scope.launch { AccountInsertion(viewModel, userId).run() },
            scope.launch { ErrorHandler(viewModel, refreshToken, userId, name, avatarUrl).run() }
        )
        // No step waits on another, so their writes may finish in any order; only onComplete is
        // guaranteed to come after all four.
        jobs.joinAll()
        onComplete()
    }
}
