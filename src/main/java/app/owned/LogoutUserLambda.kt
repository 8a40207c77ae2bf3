/*
 * Forwards the stored LogoutRequest to the user service's userLogout and returns its result
 * unchanged.
 */
package app.owned

import com.torberio.scoop.data.request.auth.LogoutRequest

class LogoutUserLambda(
    private val repository: UserRepository,
    private val request: LogoutRequest,
) {
    suspend operator fun invoke() = repository.userService.userLogout(request)
}
