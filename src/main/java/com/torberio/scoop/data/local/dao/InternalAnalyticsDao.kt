/*
 * Room DAO of the app's own usage logs kept until they are sent: app opens, downloads and reading
 * sessions, each table keyed by session name.
 */
package com.torberio.scoop.data.local.dao

import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsAppOpen
import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsDownload
import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsReading
import kotlinx.coroutines.flow.Flow

interface InternalAnalyticsDao {
    suspend fun saveAppOpens(vararg appOpens: AnalyticsAppOpen)
    suspend fun saveDownloads(vararg downloads: AnalyticsDownload)
    suspend fun saveReadings(vararg readings: AnalyticsReading)
    suspend fun getAppOpenNotSent(): List<AnalyticsAppOpen>
    suspend fun getDownloadNotSent(): List<AnalyticsDownload>
    suspend fun getReadingNotSent(): List<AnalyticsReading>
    fun getAppOpensByUserId(userId: Int): Flow<List<AnalyticsAppOpen>>
    fun getDownloadsByUserId(userId: Int): Flow<List<AnalyticsDownload>>
    suspend fun deleteReadingsByUserId(userId: Int)
}
