/*
 * Forwards the stored ResetPasswordRequest to the user service's resetUserPassword and returns its
 * result.
 */
package app.owned

import com.torberio.scoop.data.request.auth.ResetPasswordRequest

class ResetPasswordLambda(
    private val repository: UserRepository,
    private val request: ResetPasswordRequest,
) {
    suspend operator fun invoke() = repository.userService.resetUserPassword(request)
}
