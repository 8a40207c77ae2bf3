/*
 * Defers a password change: invoking it passes the stored request to the repository's user
 * service.
 */
package app.owned

import com.torberio.scoop.data.request.auth.ChangePasswordRequest

class ChangePasswordContinuation(
    private val repository: UserRepository,
    private val request: ChangePasswordRequest
) {
    suspend operator fun invoke() = repository.userService.changePassword(request)
}
