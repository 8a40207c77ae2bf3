/*
 * Uses the authenticator only to hold the preferences and the authentication service and to
 * receive logout reports; the outcome for each response code is decided here. An error status can
 * arrive two ways, as an unsuccessful Response or as a thrown HttpException, and both paths apply
 * the same 409 and logout rules. Preference reads and writes go through runBlocking, which blocks
 * the calling thread even though invoke suspends.
 */
package app.auth.network

import app.preferences.firstRefreshToken
import app.preferences.SaveStringPreference
import com.torberio.scoop.data.remote.requestBody.auth.RefreshTokenBody
import com.torberio.scoop.data.remote.responses.auth.refreshToken.RefreshTokenResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException
import java.io.IOException

/**
 * Coroutine-based implementation for refreshing the access token using a refresh token.
 *
 * This function obtains the refresh token from the user preferences.
 * If the refresh token is empty, null is returned.
 * If the refresh token is available, it sends a request to the server to refresh the access token.
 * If the refresh token refresh request is successful, it updates the user preferences with
 * the new access and refresh tokens and returns the new access token.
 * A 409 response waits briefly and returns the stored access token, and a network error returns null.
 * On any other failure the user is logged out, the user's preferences are cleared
 * and null is returned to indicate the need to log in again.
 *
 * @property repository An instance of the [AuthAuthenticator] used for interacting with the authentication-related data.
 */
class RefreshTokenCoroutine(
    private val repository: AuthAuthenticator,
) {
    suspend operator fun invoke(): String? {
        val userPreferences = repository.userPreferences
        // Obtain the refresh token from user preferences
        val refreshToken = runBlocking { firstRefreshToken(userPreferences) }
        // Returns before any network call, so no logout is reported when no refresh token is
        // stored.
        if (refreshToken.isEmpty()) {
            // Return null if there is no refresh token
            return null
        }

        val refreshResponse: RefreshTokenResponse?
        return try {
            // Call the repository to execute the suspend function and get the response
            val response = repository.authenticationService.refreshToken(
                RefreshTokenBody(refreshToken = refreshToken)
            )
            val body = response.body()
            if (response.isSuccessful && body != null) {
                // Update user preferences with new tokens and return the new access token if successful
                refreshResponse = body.data
                if (refreshResponse != null) {
                    // Both new tokens are saved before the access token is returned, so callers
                    // that read preferences afterwards see the same token.
                    runBlocking {
                        SaveStringPreference(
                            userPreferences,
                            refreshResponse.accessToken,
                            refreshResponse.refreshToken
                        )(this)
                    }
                    refreshResponse.accessToken
                } else {
                    // A successful response with no data returns null but keeps the session and
                    // does not log out.
                    null
                }
            } else if (response.code() != 409) {
                // Logout is reported with the refresh token just used and the device label, both
                // read before the preferences are cleared.
                repository.postLogout(refreshToken, userPreferences.deviceLabel)
                // Clear user preferences and return null in case of other errors
                userPreferences.clear()
                null
            } else {
                // Waits 1000 / 2 = 500 ms, then returns the access token currently in preferences
                // without saving anything or logging out.
                delay(1000 / 2L)
                return repository.userPreferences.accessToken.first()
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // A thrown HttpException follows the same rules as an unsuccessful response: a 409
            // waits and rereads the stored token, and any other code ends the session.
            if (e is HttpException) {
                if (e.code() != 409) {
                    // Any status other than 409 ends the session
                    repository.postLogout(refreshToken, userPreferences.deviceLabel)
                    // Clear user preferences and return null in case of other errors
                    userPreferences.clear()
                    return null
                } else {
                    delay(1000 / 2L)
                    return repository.userPreferences.accessToken.first()
                }
            } else if (e is IOException) {
                // Network failure: return null without logging out
                return null
            }

            // Clear user preferences and return null in case of exceptions
            repository.postLogout(refreshToken, userPreferences.deviceLabel)
            // Reached for any exception that is not a cancellation, an HttpException or an
            // IOException, such as a failure while saving the new tokens.
            userPreferences.clear()
            null
        }
    }
}
