package app.preferences

import kotlinx.coroutines.flow.first

/**
 * Returns a single snapshot via first(); later login changes need a new call.
 */
internal class LoginStateReader(private val settings: UserPreferences) {
    /**
     * Returns the first value of the stored login state.
     */
    suspend fun read() = settings.isLogin.first()
}
