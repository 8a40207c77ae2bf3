/*
 * Invoking forwards the stored forgot-password request to the repository's user service and
 * returns its result.
 */
package app.owned

import com.torberio.scoop.data.request.auth.ForgotPasswordRequest

class ForgotPasswordContinuation(
    private val repository: UserRepository,
    private val request: ForgotPasswordRequest
) {
    suspend operator fun invoke() =
        repository.userService.forgotUserPassword(request)
}
