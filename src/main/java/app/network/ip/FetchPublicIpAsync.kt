/*
 * Runs the blocking IP lookup on the IO dispatcher inside the given scope, so callers await the
 * returned Deferred for the address string.
 */
package app.network.ip

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class FetchPublicIpAsync(private val receiver: CoroutineScope) {

    fun fetch(): Deferred<String> {
        return receiver.async(Dispatchers.IO) {

            FetchPublicIpAddress().fetch()
        }
    }
}
