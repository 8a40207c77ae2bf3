/*
 * Defers a user content request for one content id and type until invoked.
 */
package app.owned

import com.torberio.scoop.data.request.UserContentRequest

class UserContentFetchLambda(
    private val repository: UserRepository,
    private val contentId: String,
    private val contentType: String

) : suspend () -> Any? {
    /**
     * Both strings go positionally into UserContentRequest, id first, then type.
     */
    override suspend fun invoke(): Any? =
        repository.userService.userRequestContent(UserContentRequest(contentId, contentType))
}
