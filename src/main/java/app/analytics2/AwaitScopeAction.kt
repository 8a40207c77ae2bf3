/*
 * Works like AwaitCoroutineAction: it awaits FetchPublicIpAsync on the IO dispatcher inside
 * coroutineScope and returns the response, rethrowing any failure.
 */
package app.analytics2

import app.network.ip.FetchPublicIpAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class AwaitScopeAction {
    suspend fun run(): Any? {
        val publicIpResponse = coroutineScope {
            async(Dispatchers.IO) {
                FetchPublicIpAsync(this).fetch().await()
            }
        }.await()

        return publicIpResponse
    }
}
