package app.auth.network

import okhttp3.Request
import okhttp3.Response

/**
 * A custom lambda function for adding a Bearer token to an HTTP request header.
 *
 * @property authenticator The AuthAuthenticator instance responsible for refreshing the access token.
 * @property response The Response object containing information about the HTTP response.
 */
class BearerTokenLambda(
    private val authenticator: AuthAuthenticator,
    private val response: Response
) {

    /**
     * Invokes the lambda function to add a Bearer token to the HTTP request header.
     *
     * @return A new Request object with the added Bearer token in the 'Authorization' header.
     */
    suspend operator fun invoke(): Request {
        // Obtain a refreshed access token from the authenticator
        val token = authenticator.refreshAccessToken()

        // Build a new request with the original request's properties
        return response.request.newBuilder()
            .header("Authorization", "Bearer $token")
            .build()
    }
}
