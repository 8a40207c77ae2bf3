/*
 * Forwards the stored LoginUserRequest to the user service's loginUser and returns its result
 * unchanged.
 */
package app.owned

import com.torberio.scoop.data.request.auth.LoginUserRequest

class LoginUserLambda(
    private val repository: UserRepository,
    private val request: LoginUserRequest,
) {
    suspend operator fun invoke() = repository.userService.loginUser(request)
}
