/*
 * Wraps the email in an EmailRequest and returns the result of the user service's registerUser.
 */
package app.owned

import com.torberio.scoop.data.request.auth.EmailRequest

class RegisterUserLambda(
    private val repository: UserRepository,
    private val email: String,
) {
    suspend operator fun invoke() =
        repository.userService.registerUser(EmailRequest(email))
}
