/*
 * Suspends while FetchPublicIpAsync runs on the IO dispatcher, then returns its response; a
 * failure in the fetch is rethrown to the caller.
 */
package app.analytics2

import app.network.ip.FetchPublicIpAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class AwaitCoroutineAction {
    suspend fun run(): Any? {
        val publicIpResponse = coroutineScope {
            async(Dispatchers.IO) {
                FetchPublicIpAsync(this).fetch().await()
            }
        }.await()

        return publicIpResponse
    }
}
