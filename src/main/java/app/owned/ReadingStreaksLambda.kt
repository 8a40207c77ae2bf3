/*
 * Returns the user service's reading-streak result for the current user.
 */
package app.owned

class ReadingStreaksLambda(
    private val repository: UserRepository,
) {
    suspend operator fun invoke() = repository.userService.getUserReadingStreaks()
}
