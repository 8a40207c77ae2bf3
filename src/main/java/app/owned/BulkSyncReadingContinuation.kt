/*
 * Holds a bulk reading-sync request and, when invoked, sends it through the repository's user
 * service.
 */
package app.owned

import com.torberio.scoop.data.request.sync.ReadingBulkSyncRequest

class BulkSyncReadingContinuation(
    private val repository: UserRepository,
    private val request: ReadingBulkSyncRequest
) {
    suspend operator fun invoke() =
        repository.userService.bulkSyncUserReadingData(request)
}
