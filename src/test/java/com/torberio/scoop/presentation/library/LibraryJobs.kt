/*
 * Signs the test reader in against a ScoopBackend and builds the collection repository on the
 * app's own network clients and session store. There are two Retrofit instances. plain has no
 * session interceptors and serves the login and the authenticator's token calls. api is the public
 * client, whose interceptors and authenticator read the session DataStore. Property initializers
 * and the init block run in declaration order: the store and clients exist before the login, and
 * the login has stored its tokens before collections is built.
 */
package com.torberio.scoop.presentation.library

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import app.auth.network.AppCheckInterceptor
import app.auth.network.AuthAuthenticator
import app.auth.network.NetworkConnectionInterceptor
import app.auth.network.NetworkRequestInterceptor
import app.network.ApiClients
import app.preferences.SetAllPreferencesLambda
import app.repository.CollectionRepositoryImpl
import app.owned.OwnedRepository
import com.torberio.scoop.data.service.OwnedService
import mapper.ItemOwnedCollectionMapper
import mapper.OwnedCollectionMapper
import backend.ScoopBackend
import com.google.firebase.appcheck.FirebaseAppCheck
import com.torberio.scoop.data.remote.services.AuthenticationService
import com.torberio.scoop.data.request.auth.LoginUserRequest
import com.torberio.scoop.data.service.UserService
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.robolectric.RuntimeEnvironment
import app.preferences.UserPreferences as SessionPreferences

/** The catalog's reader signed in against the backend stand-in, with the app's clients and stores. */
class LibraryJobs(folder: File, val backend: ScoopBackend) {
    val context = RuntimeEnvironment.getApplication()
    /**
     * The preferences file lives in the caller's folder, so a new temporary folder gives a session
     * store with nothing left from other tests.
     */
    val store = PreferenceDataStoreFactory.create { File(folder, "user.preferences_pb") }
    val session = SessionPreferences(store)
    /**
     * Passes each request on unchanged; it fills the interceptor slots that the client builders
     * take.
     */
    private val none = Interceptor { it.proceed(it.request()) }
    val plain = ApiClients.retrofit(ApiClients.refreshOkHttpClient(ApiClients.loggingInterceptor(), none), backend.baseUrl)
    val api = ApiClients.retrofit(ApiClients.publicOkHttpClient(ApiClients.loggingInterceptor(), NetworkRequestInterceptor(session),
        NetworkConnectionInterceptor(context), AuthAuthenticator(session, context, plain.create(AuthenticationService::class.java)),
        AppCheckInterceptor(FirebaseAppCheck.getInstance()), none), backend.baseUrl)

    init {
        runBlocking {
            val login = plain.create(UserService::class.java)
                .loginUser(LoginUserRequest("pembaca@store.example", "rahasia123", "device-1")).body()!!.data!!
            // Stores the login's tokens, e-mail and id as the app's session. Any of them missing
            // from the response fails construction through the !! calls.
            store.edit(SetAllPreferencesLambda(login.accessToken!!, login.refreshToken!!, login.email!!, login.id!!, "Ayu", ""))
        }
    }

    val collections = CollectionRepositoryImpl(OwnedRepository(api.create(OwnedService::class.java)),
        OwnedCollectionMapper(ItemOwnedCollectionMapper()), ItemOwnedCollectionMapper())
}
