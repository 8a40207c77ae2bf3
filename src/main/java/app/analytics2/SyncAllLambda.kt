/*
 * Awaits a public-IP fetch started in its own coroutine scope and returns the result.
 */
package app.analytics2

import app.network.ip.FetchPublicIpAsync
import kotlinx.coroutines.coroutineScope

suspend fun AnalyticsSyncManager.syncAllLambda() = coroutineScope { FetchPublicIpAsync(this).fetch().await() }
