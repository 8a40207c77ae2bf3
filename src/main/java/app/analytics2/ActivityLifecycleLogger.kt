/*
 * Receives activity lifecycle callbacks and logs the transitions through Timber. It attaches the
 * injected FragmentLifecycleLogger to each FragmentActivity's fragment manager on creation and
 * detaches it on destruction. On resume it sends a screen_view to Firebase Analytics and writes a
 * Crashlytics log line. currentActivity follows the resumed activity and is cleared on pause or
 * destroy. Resume is also where BaseApp's pending messages are shown as toasts.
 */
package app.analytics2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.torberio.scoop.BaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import timber.log.Timber

class ActivityLifecycleLogger @Inject constructor(
    private val fragmentLifecycleLogging: FragmentLifecycleLogger,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val firebaseCrashlytics: FirebaseCrashlytics
) : Application.ActivityLifecycleCallbacks {

    var currentActivity: Activity? = null
        private set

    private fun logScreenEvent(event: String, activity: Activity) {
        // Timber.tag applies only to the next log call on this thread.
        Timber.tag("Screen-Activity: ")
        Timber.d("$event ${activity::class.simpleName}")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        logScreenEvent("onActivityCreated", activity)

        if (activity is FragmentActivity) {
            // The true flag makes the callbacks recursive, so fragments in child fragment managers
            // are logged as well.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                fragmentLifecycleLogging,
                true
            )
        }
    }

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        logScreenEvent("onActivityResumed", activity)

        val screenName = activity::class.java.simpleName
        val bundle = bundleOf("screen_class" to screenName)
        firebaseAnalytics.logEvent("screen_view", bundle)
        firebaseCrashlytics.log("Screen $screenName")

        // 🔔 Show pending toast jika ada
        val baseApp = activity.application as? BaseApp
        baseApp?.let { app ->
            val pending = app.pendingMessages
            if (pending.isNotEmpty()) {
                // Snapshot then clear, so the loop works on a copy and each queued message is
                // shown once.
                val copy = pending.toList()
                pending.clear()
                copy.forEach { message ->
                    app.showToast(activity, message, mustExit = false)
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Cleared only when it is the same activity, so a late callback from an older activity
        // leaves a newer resumed one in place.
        if (currentActivity == activity) {
            currentActivity = null
        }
    }

    override fun onActivityStopped(activity: Activity) {
        logScreenEvent("onActivityStopped", activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(
                fragmentLifecycleLogging
            )
        }
        logScreenEvent("onActivityDestroyed", activity)

        if (currentActivity == activity) {
            currentActivity = null
        }
    }
}
