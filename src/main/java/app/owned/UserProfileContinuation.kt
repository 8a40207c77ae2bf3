/*
 * Invoking asks the repository's user service for the user profile.
 */
package app.owned

class UserProfileContinuation(
    private val repository: UserRepository
) {
    suspend operator fun invoke() =
        repository.userService.getUserProfile()
}
