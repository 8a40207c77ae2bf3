/*
 * Implements DataSource by returning, for each content query, a cold Flow whose body is run by a
 * helper class that is handed this repository so it can reach the network service and Gson.
 */
package app.data.content

import com.torberio.scoop.data.remote.services.NetworkService
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiResult

class ContentRepository @Inject constructor(
    val networkService: NetworkService,
    val gson: Gson
): DataSource {
    /**
     * Nothing is fetched until the flow is collected, and each collection builds a new helper and
     * sends a fresh request.
     */
    override fun getHomepageBanners(): Flow<ApiResult<*>> = flow { HomepageBannersFlow(this@ContentRepository)(this) }
    override fun getPremiumBanners(): Flow<ApiResult<*>> = flow { PremiumBannersFlow(this@ContentRepository)(this) }
    override fun getPopularBooks(): Flow<ApiResult<*>> = flow { PopularBooksFlow(this@ContentRepository)(this) }
    override fun getTodayNews(): Flow<ApiResult<*>> = flow { LatestNewspapersFlow(this@ContentRepository)(this) }
    override fun getMagazineNewThisMonth(): Flow<ApiResult<*>> = flow { MagazinesFlow(this@ContentRepository)(this) }
    override fun getNewReleaseBooks(): Flow<ApiResult<*>> = flow { BooksFlow(this@ContentRepository)(this) }
    override fun getFreeContents(): Flow<ApiResult<*>> = flow { FreeBooksFlow(this@ContentRepository)(this) }
}
