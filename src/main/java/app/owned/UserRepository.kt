package app.owned

import com.torberio.scoop.data.service.UserService
import javax.inject.Inject
import network.NetworkCaller

class UserRepository @Inject constructor(
    private val service: UserService,
) {
    /**
     * No arguments are sent, so the request carries nothing from the caller.
     */
    suspend fun achieveDailyReadingStreaks() = NetworkCaller.safeNetworkCall {
        service.achieveDailyReadingStreaks()
    }
}
