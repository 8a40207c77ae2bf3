/*
 * Use case bound to one history entry; each invocation passes it to the DAO's insertLastSearch.
 */
package app.search

import com.torberio.scoop.data.local.entity.search.SearchHistoryEntity

class InsertSearchEntry(
    private val repository: SearchHistoryRepository,
    private val entry: SearchHistoryEntity
) {

    suspend operator fun invoke() {
        repository.searchDao.insertLastSearch(entry)
    }
}
