/*
 * Retrofit service of the analytics client: the app's own usage logs (app opens, downloads,
 * reading sessions) and the most searched terms.
 */
package com.torberio.scoop.data.remote.services

import com.torberio.scoop.data.remote.requestBody.internalAnalytics.AnalyticsAppOpenBody
import com.torberio.scoop.data.remote.requestBody.internalAnalytics.AnalyticsDownloadBody
import com.torberio.scoop.data.remote.requestBody.internalAnalytics.AnalyticsReadingBody
import com.torberio.scoop.data.remote.responses.analytics.InternalAnalyticsResponse
import com.torberio.scoop.data.remote.responses.popular.PopularSearchResponse
import com.torberio.scoop.data.remote.responses.wrapper.WrapperOuterResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Each method returns Retrofit's Response, so a non-2xx status comes back as a value the caller
 * must check; a network failure still throws. The paths have no leading slash, so they resolve
 * under the Retrofit base URL's path.
 */
interface AnalyticsService {

    /**
     * Posts one batch of stored app-open logs.
     */
    @POST("v1/analytics/app-opens")
    suspend fun sendInternalAnalyticsAppOpen(@Body body: AnalyticsAppOpenBody): Response<InternalAnalyticsResponse>

    /**
     * Posts one batch of stored download logs.
     */
    @POST("v1/analytics/downloads")
    suspend fun sendInternalAnalyticsDownload(@Body body: AnalyticsDownloadBody): Response<InternalAnalyticsResponse>

    /**
     * Posts one batch of stored reading-session logs.
     */
    @POST("v1/analytics/readings")
    suspend fun sendInternalAnalyticsReading(@Body body: AnalyticsReadingBody): Response<InternalAnalyticsResponse>

    /**
     * Takes no parameters; the popular searches arrive inside WrapperOuterResponse.
     */
    @GET("v1/analytics/popular-searches")
    suspend fun getPopularSearches(): Response<WrapperOuterResponse<PopularSearchResponse>>
}
