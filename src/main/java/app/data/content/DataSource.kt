/*
 * The store home's sections: each call emits one ApiResult (Success with the response, Failure
 * or NoInternet).
 */
package app.data.content

import kotlinx.coroutines.flow.Flow
import result.ApiResult

interface DataSource {
    fun getHomepageBanners(): Flow<ApiResult<*>>
    fun getPremiumBanners(): Flow<ApiResult<*>>
    fun getPopularBooks(): Flow<ApiResult<*>>
    fun getTodayNews(): Flow<ApiResult<*>>
    fun getMagazineNewThisMonth(): Flow<ApiResult<*>>
    fun getNewReleaseBooks(): Flow<ApiResult<*>>
    fun getFreeContents(): Flow<ApiResult<*>>
}
