package com.torberio.scoop

import android.os.Looper
import android.provider.Settings
import androidx.datastore.preferences.core.edit
import app.network.ApiClients
import app.preferences.SetAllPreferencesLambda
import backend.ScoopBackend
import com.scottyab.rootbeer.RootBeer
import com.torberio.scoop.data.request.auth.LoginUserRequest
import com.torberio.scoop.data.service.UserService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.owned.UserPreferences as LocalUserPreferences

/**
 * What the screen tests share (run them with [StartRunner.Runner], which starts the backend stand-in):
 * the app as the manifest starts it, behind BaseApp's root check, and the stand-in's account signed in.
 */
object AppJobs {
    val app: BaseApp get() = RuntimeEnvironment.getApplication() as BaseApp

    /**
     * A backend stand-in in the tests' own class loader, for a test that reads or sets its state (the
     * runner's one lies in another class loader). Touch it from @BeforeClass: the app then talks to it.
     */
    val backend: ScoopBackend by lazy { ScoopBackend().start().also { System.setProperty("scoop.api.baseUrl", it.baseUrl) } }

    /**
     * BaseApp's root check runs 1 s after the app starts and finds root on this machine (README,
     * "Start"): with a screen open it ends the process, with none it queues its warning and the app
     * goes on. A screen test begins behind it, once it has queued its warning, on a device that has an
     * ANDROID_ID as the start command gives it (the app sends it as its device id).
     */
    fun behindTheRootCheck() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5c0a7e1d2b3f4a69")
        // On a loaded machine the check may come late: wait for it wherever it will find root.
        if (!RootBeer(app).isRooted) return
        repeat(1200) { if (app.pendingMessages.isNotEmpty()) return; Thread.sleep(50) }
    }

    /** Logs [email] in at the stand-in, keeps the session where the login screen keeps it; returns its access token. */
    fun signIn(email: String = "pembaca@store.example", password: String = "rahasia123"): String {
        val plain = ApiClients.retrofit(
            ApiClients.refreshOkHttpClient(ApiClients.loggingInterceptor(), Interceptor { it.proceed(it.request()) }),
            System.getProperty("scoop.api.baseUrl")!!,
        )
        val graph = app.generatedComponent()
        val preferences = graph.javaClass.getMethod("localUserPreferenceDataSource").invoke(graph) as LocalUserPreferences
        return offMain {
            val login = plain.create(UserService::class.java)
                .loginUser(LoginUserRequest(email, password, "device-1")).body()!!.data!!
            preferences.dataStore.edit(SetAllPreferencesLambda(login.accessToken!!, login.refreshToken!!, login.email!!, login.id!!, "Ayu", ""))
            login.accessToken!!
        }
    }

    /**
     * Runs [block] on the IO dispatcher while the main looper runs, and returns its result. A DataStore
     * edit waits for the edits queued before it, and the app's own run their transforms on the main
     * thread: a main thread blocked in runBlocking on an edit would never let them run.
     */
    fun <T> offMain(block: suspend () -> T): T {
        val work = CoroutineScope(Dispatchers.IO).async { block() }
        until { work.isCompleted }
        return runBlocking { work.await() }
    }

    /** Lets the main looper and the app's background work run until [done] holds (15 s at most). */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
