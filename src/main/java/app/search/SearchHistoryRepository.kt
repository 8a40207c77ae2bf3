package app.search

import com.torberio.scoop.data.local.dao.HistorySearchDao
import com.torberio.scoop.data.remote.services.NetworkService
import javax.inject.Inject

/**
 * Exposes its service and DAO publicly so the search use-case classes call them directly.
 */
class SearchHistoryRepository @Inject constructor(
    val networkService: NetworkService,
    val searchDao: HistorySearchDao
) : SearchRepository {

}
