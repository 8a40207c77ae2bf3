/*
 * Fragment lifecycle callback that ActivityLifecycleLogger attaches to each FragmentActivity's
 * fragment manager. Resume, pause, stop and view destruction are written to Timber under a
 * one-shot tag, and each resume also sends a screen_view event to Firebase Analytics.
 */
package app.analytics2

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import timber.log.Timber

class FragmentLifecycleLogger @Inject constructor(
    private val firebaseAnalytics: FirebaseAnalytics
) : FragmentManager.FragmentLifecycleCallbacks() {

    private fun logFragmentEvent(fragment: Fragment, event: String) {
        Timber.tag("Screen-Fragment: ")
        Timber.d("$event ${fragment::class.simpleName}")
    }

    override fun onFragmentResumed(fragmentManager: FragmentManager, fragment: Fragment) {
        logFragmentEvent(fragment, "onFragmentResumed")
        val name = fragment::class.java.simpleName
        // Uses the same event name and screen_class key as the activity logger, so an activity and
        // each of its resumed fragments produce their own screen_view.
        firebaseAnalytics.logEvent("screen_view", bundleOf("screen_class" to name))
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        logFragmentEvent(f, "onFragmentPaused")
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        logFragmentEvent(f, "onFragmentStopped")
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        logFragmentEvent(f, "onFragmentViewDestroyed")
    }
}
