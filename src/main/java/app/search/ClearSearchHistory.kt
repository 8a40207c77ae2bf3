/*
 * Use case that deletes all search history rows through the repository's DAO.
 */
package app.search

class ClearSearchHistory(
    private val repository: SearchHistoryRepository
) {
    suspend operator fun invoke() {
        repository.searchDao.deleteAll()
    }
}
