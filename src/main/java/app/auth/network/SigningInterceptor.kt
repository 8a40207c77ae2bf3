/*
 * Signs each request of the config client: X-Timestamp (epoch seconds) and X-Signature, the
 * SHA-256 hex of "METHOD path timestamp". The server refuses a stale timestamp ("invalid
 * timestamp") or a signature that doesn't match.
 */
package app.auth.network

import app.preferences.UserPreferences
import okhttp3.Interceptor
import okhttp3.Response
import java.security.MessageDigest
import javax.inject.Inject

class SigningInterceptor @Inject constructor(
    private val userPreferences: UserPreferences
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val signature = sign(request.method, request.url.encodedPath, timestamp)
        return chain.proceed(
            request.newBuilder()
                .header("X-Timestamp", timestamp)
                .header("X-Signature", signature)
                .build()
        )
    }

    companion object {
        fun sign(method: String, path: String, timestamp: String): String =
            MessageDigest.getInstance("SHA-256")
                .digest("$method $path $timestamp".toByteArray())
                .joinToString("") { "%02x".format(it) }
    }
}
