/*
 * Forwards the stored ReadingItemSyncRequest to the user service's syncItemReadingData and returns
 * its result.
 */
package app.owned

import com.torberio.scoop.data.request.sync.ReadingItemSyncRequest

class SyncReadingItemLambda(
    private val repository: UserRepository,
    private val request: ReadingItemSyncRequest,
) {
    suspend operator fun invoke() = repository.userService.syncItemReadingData(request)
}
