package paging

import com.torberio.scoop.data.remote.services.NetworkService
import javax.inject.Inject

class NetworkPagingSource @Inject constructor(private val networkService: NetworkService) :
    PagingSourceContract {
    private companion object {
        /**
         * Page keys start at 1, with 24 items per page.
         */
        const val INITIAL_KEY = 1
        const val PAGE_SIZE = 24
    }
}
