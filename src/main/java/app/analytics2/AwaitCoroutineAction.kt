package app.analytics2

import app.network.ip.DispatcherHolder
import app.network.ip.FetchPublicIpAsync
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class AwaitCoroutineAction {
    suspend fun run(): Any? {
        // coroutineScope returns only after async finishes, so await never suspends; failures
        // surface from coroutineScope.
        val publicIpResponse = coroutineScope {
            async(DispatcherHolder.get()) {
                FetchPublicIpAsync().execute()
            }
        }.await()

        return publicIpResponse
    }
}
