/*
 * Invoking wraps the stored email in an EmailRequest and asks the user service for its
 * registration status.
 */
package app.owned

import com.torberio.scoop.data.request.auth.EmailRequest

class CheckEmailRegisterStatusContinuation(
    private val repository: UserRepository,
    private val email: String
) {
    suspend operator fun invoke() =
        repository.userService.checkEmailRegisterStatus(EmailRequest(email))
}
