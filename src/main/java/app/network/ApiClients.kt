/*
 * The HTTP stacks of the app as the DI modules build them: the public client (request, connection,
 * authenticator and App Check pieces) for the store and user services, the refresh client (no
 * authenticator, so a refresh never refreshes itself) for AuthenticationService, the analytics
 * client (JWT header) and the signed config client. Every Retrofit instance points at
 * EnvConfig.apiBaseUrl.
 */
package app.network

import app.auth.network.AppCheckInterceptor
import app.auth.network.AuthAuthenticator
import app.auth.network.AuthHeaderInterceptor
import app.auth.network.NetworkConnectionInterceptor
import app.auth.network.NetworkRequestInterceptor
import app.auth.network.SigningInterceptor
import com.google.gson.Gson
import com.torberio.scoop.domain.config.EnvConfig
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiClients {

    private const val TIMEOUT_SECONDS = 30L

    fun loggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().setLevel(
            if (EnvConfig.isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        )

    private fun base(vararg interceptors: Interceptor): OkHttpClient.Builder =
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .apply { interceptors.forEach { addInterceptor(it) } }

    fun publicOkHttpClient(
        logging: HttpLoggingInterceptor,
        request: NetworkRequestInterceptor,
        connection: NetworkConnectionInterceptor,
        authenticator: AuthAuthenticator,
        appCheck: AppCheckInterceptor,
        chucker: Interceptor,
    ): OkHttpClient =
        base(connection, request, appCheck, logging, chucker)
            .authenticator(authenticator)
            .build()

    fun refreshOkHttpClient(logging: HttpLoggingInterceptor, chucker: Interceptor): OkHttpClient =
        base(logging, chucker).build()

    fun analyticsOkHttpClient(
        authHeader: AuthHeaderInterceptor,
        logging: HttpLoggingInterceptor,
        chucker: Interceptor,
    ): OkHttpClient = base(authHeader, logging, chucker).build()

    fun configOkHttpClient(
        logging: HttpLoggingInterceptor,
        chucker: Interceptor,
        signing: SigningInterceptor,
    ): OkHttpClient = base(signing, logging, chucker).build()

    fun retrofit(client: OkHttpClient, baseUrl: String = EnvConfig.apiBaseUrl, gson: Gson = Gson()): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
}
