/*
 * Sends a logout request carrying the device's Android ID, a saved token and a logout type, and
 * ignores any failure. The authentication service and context come from the shared authenticator.
 * The caller gets no signal of whether the logout succeeded.
 */
package app.auth.network

import android.annotation.SuppressLint
import android.provider.Settings
import com.torberio.scoop.data.request.auth.LogoutRequest

/**
 * Coroutine-based implementation for logging out the user.
 *
 * This function sends a logout request to the server with the device id, the token and the logout type.
 * Errors during the logout request are ignored.
 *
 * @property repository An instance of the [AuthAuthenticator] used for interacting with the authentication-related data.
 * @property savedToken The token sent with the logout request.
 * @property logoutType The type of logout operation to be performed.
 */
class LogoutCoroutine(
    private val repository: AuthAuthenticator,
    private val savedToken: String,
    private val logoutType: Int,
) {
    /**
     * Invokes the logout operation asynchronously.
     *
     * This function sends a logout request to the server with the appropriate parameters.
     * Any exception thrown while doing so is swallowed.
     */
    @SuppressLint("HardwareIds")
    suspend operator fun invoke() {
        // This lookup runs outside the try, so a failure here propagates to the caller. A null ID
        // instead throws inside the try at the non-null assertion, is swallowed, and no request is
        // sent.
        val deviceId =
            Settings.Secure.getString(repository.context.contentResolver, Settings.Secure.ANDROID_ID)
        try {
            repository.authenticationService.logout(
                LogoutRequest(
                    deviceId!!,
                    savedToken,
                    logoutType
                )
            )
        } catch (e: Exception) {
            // Logout failures are ignored
        }
    }
}
