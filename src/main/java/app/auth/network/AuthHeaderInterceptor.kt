/*
 * Adds the stored access token to every outgoing request as an Authorization header with the JWT
 * scheme, and leaves requests without the header when no token is stored.
 */
package app.auth.network

import app.preferences.AccessTokenReader
import app.preferences.UserPreferences
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

/**
 * A custom OkHttp interceptor for adding authorization headers to outgoing requests.
 *
 * This interceptor adds the 'Authorization' header with the
 * JWT (JSON Web Token) to requests when an access token is available.
 *
 * @property userPreferences The UserPreferences instance that holds the access token.
 */
class AuthHeaderInterceptor @Inject constructor(private val userPreferences: UserPreferences) :
    Interceptor {

    /**
     * The token is read from preferences on each request, so a changed token applies to the next
     * call. addHeader appends rather than replaces, so any Authorization header already present
     * stays.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Get the request from the chain
        val request = chain.request()

        // Build a new request with the original request's properties
        val builder = request.newBuilder().url(request.url.newBuilder().build())

        val accessToken = runBlocking { AccessTokenReader(userPreferences)() }
        // Check if the access token is not empty
        if (accessToken.isNotEmpty()) {
            // Add the 'Authorization' header with the JWT token
            builder.addHeader("Authorization", "JWT $accessToken")
        }

        // Proceed with the modified request
        return chain.proceed(builder.build())
    }
}
