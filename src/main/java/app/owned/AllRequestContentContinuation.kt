/*
 * Captures a page number and size so that a later suspend call fetches that page of request
 * content.
 */
package app.owned

class AllRequestContentContinuation(
    private val repository: UserRepository,
    private val pageNumber: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke() =
        repository.userService.getAllRequestContent(
            pageNumber,
            pageSize
        )
}
