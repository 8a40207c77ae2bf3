package com.torberio.scoop.presentation.profile

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import app.auth.network.AppCheckInterceptor
import app.auth.network.AuthAuthenticator
import app.auth.network.NetworkConnectionInterceptor
import app.auth.network.NetworkRequestInterceptor
import app.network.ApiClients
import app.preferences.SetAllPreferencesLambda
import app.preferences.UserPreferences
import app.repository.DataRepositoryImpl
import backend.ScoopBackend
import com.google.firebase.appcheck.FirebaseAppCheck
import com.torberio.scoop.data.remote.services.AuthenticationService
import com.torberio.scoop.data.request.auth.LoginUserRequest
import com.torberio.scoop.data.service.UserService
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import app.owned.UserPreferences as LocalUserPreferences
import app.owned.UserRepository as UserRemoteDataSource

/** The stand-in's account pembaca@store.example logged in, with the app's authenticated client. */
class SignedInSession(val backend: ScoopBackend, folder: File) {
    private val store = PreferenceDataStoreFactory.create { File(folder, "user.preferences_pb") }
    val preferences = UserPreferences(store)
    val retrofit: Retrofit
    val users: DataRepositoryImpl

    init {
        val app = RuntimeEnvironment.getApplication()
        val passThrough = Interceptor { it.proceed(it.request()) }
        val plain = ApiClients.retrofit(ApiClients.refreshOkHttpClient(ApiClients.loggingInterceptor(), passThrough), backend.baseUrl)
        runBlocking {
            val login = plain.create(UserService::class.java)
                .loginUser(LoginUserRequest("pembaca@store.example", "rahasia123", "device-1")).body()!!.data!!
            store.edit(SetAllPreferencesLambda(login.accessToken!!, login.refreshToken!!, login.email!!, login.id!!, "Ayu", ""))
        }
        val client = ApiClients.publicOkHttpClient(
            ApiClients.loggingInterceptor(), NetworkRequestInterceptor(preferences), NetworkConnectionInterceptor(app),
            AuthAuthenticator(preferences, app, plain.create(AuthenticationService::class.java)),
            AppCheckInterceptor(FirebaseAppCheck.getInstance()), passThrough,
        )
        retrofit = ApiClients.retrofit(client, backend.baseUrl)
        users = DataRepositoryImpl(LocalUserPreferences(store), UserRemoteDataSource(retrofit.create(UserService::class.java)), app)
    }

    /** Lets the main looper and the view model's background work run until [done] holds. */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
