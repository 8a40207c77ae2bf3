/*
 * Adds the signed-in user's access token to each request of the public client as a bearer
 * Authorization header; requests go out without it when nobody is signed in.
 */
package app.auth.network

import app.preferences.AccessTokenReader
import app.preferences.UserPreferences
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

class NetworkRequestInterceptor @Inject constructor(
    private val userPreferences: UserPreferences
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val token = runBlocking { AccessTokenReader(userPreferences)() }
        if (token.isNotEmpty()) {
            builder.header("Authorization", "Bearer $token")
        }
        return chain.proceed(builder.build())
    }
}
