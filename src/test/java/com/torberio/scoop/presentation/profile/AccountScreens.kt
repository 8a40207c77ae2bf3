package com.torberio.scoop.presentation.profile

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiClients
import com.torberio.scoop.AppJobs
import com.torberio.scoop.R
import com.torberio.scoop.data.request.auth.EmailRequest
import com.torberio.scoop.data.request.auth.ResetPasswordRequest
import com.torberio.scoop.data.service.UserService
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import app.owned.UserPreferences as LocalUserPreferences
import app.preferences.UserPreferences as SessionPreferences

/** What the account screen tests share: a new account signed in, the profile tab's rows, taps, toasts. */
object AccountScreens {
    /** Registers [email] at the stand-in (the mailed code sets the password) and signs it in; returns its access token. */
    fun signInNew(email: String, password: String = "Rahasia#123"): String {
        val plain = ApiClients.retrofit(
            ApiClients.refreshOkHttpClient(ApiClients.loggingInterceptor(), Interceptor { it.proceed(it.request()) }),
            AppJobs.backend.baseUrl,
        ).create(UserService::class.java)
        runBlocking {
            plain.registerUser(EmailRequest(email))
            val code = AppJobs.backend.outbox.getValue(email).last().removePrefix("verify:")
            plain.resetUserPassword(ResetPasswordRequest("device-1", password, password, code))
        }
        return AppJobs.signIn(email, password)
    }

    /** The session as the app reads it. */
    fun session(): SessionPreferences {
        val graph = AppJobs.app.generatedComponent()
        val local = graph.javaClass.getMethod("localUserPreferenceDataSource").apply { isAccessible = true }.invoke(graph) as LocalUserPreferences
        return SessionPreferences(local.dataStore)
    }

    /** Runs the main looper [millis] ahead (debounced watchers, pressed-button animations). */
    fun idle(millis: Long = 1_000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    fun <T : View> Activity.find(id: Int): T = findViewById<T>(id)!!

    fun tap(view: View) {
        view.performClick()
        idle(2_000)
    }

    /** The next activity the app starts. */
    fun started(): Intent {
        var next: Intent? = null
        AppJobs.until { shadowOf(AppJobs.app).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    /** The profile sub-menu [menu] (ProfileMenus.account or .help) as its profile-tab row opens it; tapping its row [title] returns what that starts. */
    fun fromMenu(menu: ProfileMenuItem, title: Int): Intent {
        tapRow(open(Intent(AppJobs.app, ProfileSubMenuActivity::class.java).putExtra("menu", menu)), R.id.rv_menu_action, title)
        return started()
    }

    fun tapRow(activity: Activity, list: Int, title: Int) {
        val text = activity.getString(title)
        var row: View? = null
        try {
            AppJobs.until {
                idle(100)
                val rows = activity.findViewById<RecyclerView>(list)
                row = rows?.let { r -> (0 until r.childCount).map { r.getChildAt(it) } }.orEmpty().firstOrNull { text in it.texts() }
                row != null
            }
        } catch (e: AssertionError) {
            val rows = activity.findViewById<RecyclerView>(list)
            throw AssertionError("no row '$text' in ${activity.javaClass.simpleName}: list ${rows != null} ${rows?.adapter?.itemCount} ${rows?.childCount} ${rows?.isShown} ${rows?.height}; " +
                "${(activity as? FragmentActivity)?.supportFragmentManager?.fragments?.flatMap { listOf(it) + it.childFragmentManager.fragments }}; ${activity.window.decorView.texts()}")
        }
        row!!.performClick()
        idle(500)
    }

    fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The text of the last toast (the app's own toast layout, or a plain one). */
    fun toast(): String? = ShadowToast.getLatestToast()?.let { toast ->
        toast.view?.findViewById<TextView>(R.id.tv_toast_message)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }

    /** Whether the screen showed [text] as a toast (BaseApp's root warnings may come after it). */
    fun toasted(text: String): Boolean = ShadowToast.showedToast(text) || ShadowToast.showedCustomToast(text, R.id.tv_toast_message)

    /** The shown fragment of type [T] (a dialog), in [activity] or under any of its fragments. */
    inline fun <reified T : Fragment> shown(activity: FragmentActivity): T = T::class.java.cast(shown(activity, T::class.java))

    fun shown(activity: FragmentActivity, type: Class<out Fragment>): Fragment {
        fun find(manager: FragmentManager): Fragment? =
            manager.fragments.firstOrNull { type.isInstance(it) && it.view != null } ?: manager.fragments.firstNotNullOfOrNull { find(it.childFragmentManager) }
        var found: Fragment? = null
        AppJobs.until { find(activity.supportFragmentManager)?.also { found = it }?.view != null }
        return found!!
    }
}
