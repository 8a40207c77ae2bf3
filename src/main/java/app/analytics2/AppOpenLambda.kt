/*
 * Streams the current user's stored app opens, read on the IO dispatcher, into an AppOpenCollector
 * along with whether the device is online.
 */
package app.analytics2

import android.app.Application
import app.analytics.InternalAnalyticsRepository
import app.network.NetworkChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

suspend fun AnalyticsSyncManager.appOpenLambda(){
    Timber.tag("DispatcherCheck").d("Running on thread: ${Thread.currentThread().name}")
    // Any throwable here, including a failed repository cast or a failed read, falls back to
    // saving one newly generated app open.
    try {
        val isConnected= NetworkChecker.isConnected(context.applicationContext as Application)
        (repository as InternalAnalyticsRepository).internalAnalyticsDao.getAppOpensByUserId(userPreferences.userId())
            .flowOn(Dispatchers.IO)
            .collect(AppOpenCollector(isConnected,this@appOpenLambda))
    }catch (e: Throwable){
        (repository as InternalAnalyticsRepository).saveAppOpen(generateAppOpen())
    }
}
