/*
 * Use case bound to one history entry; each invocation deletes that entry through the repository's
 * DAO.
 */
package app.search

import com.torberio.scoop.data.local.entity.search.SearchHistoryEntity

class DeleteSearchEntry(
    private val repository: SearchHistoryRepository,
    private val entry: SearchHistoryEntity
) {

    suspend operator fun invoke() {
        repository.searchDao.delete(entry)
    }
}
