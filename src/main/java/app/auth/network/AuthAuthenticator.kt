/*
 * OkHttp authenticator of the public client: on a 401 it refreshes the access token through the
 * refresh client's AuthenticationService (RefreshTokenCoroutine) and retries the request once with
 * the new bearer token; when the refresh fails the session ends (logout reported, preferences
 * cleared) and the retry fails too.
 */
package app.auth.network

import android.content.Context
import app.preferences.UserPreferences
import com.torberio.scoop.data.remote.services.AuthenticationService
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import javax.inject.Inject

class AuthAuthenticator @Inject constructor(
    val userPreferences: UserPreferences,
    val context: Context,
    val authenticationService: AuthenticationService,
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // A request that already failed once after a refresh is given up.
        if (response.priorResponse != null) return null
        return runBlocking { BearerTokenLambda(this@AuthAuthenticator, response)() }
    }

    /** The new access token, or null when the session could not be refreshed. */
    suspend fun refreshAccessToken(): String? = RefreshTokenCoroutine(this)()

    suspend fun postLogout(savedToken: String, logoutType: Int) {
        LogoutCoroutine(this, savedToken, logoutType)()
    }
}
