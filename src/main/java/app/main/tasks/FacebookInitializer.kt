/*
 * Initializes the Facebook SDK, enables auto-init and activates app event logging after a
 * half-second pause. Any Throwable from these calls is logged and swallowed, so it never reaches
 * the coroutine that runs this.
 */
package app.main.tasks

import com.torberio.scoop.presentation.main.MainActivity
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import kotlinx.coroutines.delay
import timber.log.Timber

internal class FacebookInitializer(private val activity: MainActivity) {

    @Suppress("TooGenericExceptionCaught")
    suspend operator fun invoke() {
        delay(500)
        try {
            FacebookSdk.sdkInitialize(activity.applicationContext)
            FacebookSdk.setAutoInitEnabled(true)
            AppEventsLogger.activateApp(activity.application)
        } catch (e: Throwable) {
            Timber.e(e, "Facebook SDK init failed")
        }
    }
}
