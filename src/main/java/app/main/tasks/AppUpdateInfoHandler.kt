/*
 * Reacts to an app update lookup by either blocking the app behind a force-update panel or
 * offering the immediate update flow. It acts only when an update is available and the immediate
 * type is allowed. Otherwise the layout is left untouched. In forced mode the flow starts only
 * when the button is tapped. In optional mode the handler starts the flow itself, throttled by a
 * timestamp kept in the activity's user preferences.
 */
package app.main.tasks

import androidx.lifecycle.lifecycleScope
import com.torberio.scoop.presentation.main.MainActivity
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.setVisible
import com.torberio.scoop.presentation.uikit.extension.setAnimatedOnClickListener
import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Implements a function from AppUpdateInfo to Unit, so an instance can be passed as a plain
 * callback.
 */
class AppUpdateInfoHandler(
    private val activity: MainActivity,
    private val forceUpdate: Boolean
) : (AppUpdateInfo) -> Unit {
    override fun invoke(info: AppUpdateInfo) {
        if (
            info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
        ) {
            if (forceUpdate) {
                activity.binding.bottomNav.setGone()
                activity.binding.navHostFragment.setGone()
                activity.binding.llForceUpdate.setVisible()
                // The flow starts on each tap, so the user can retry after dismissing it. A
                // failure to start shows a toast and does not propagate.
                activity.binding.btnForceUpdate.setAnimatedOnClickListener {
                    try {
                        activity.appUpdateManager?.startUpdateFlowForResult(info, activity.appUpdateLauncher, AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build())
                    } catch (e: Exception) {
                        activity.showCustomToast("Terjadi kesalahan saat memulai pembaruan. Kamu bisa memperbarui aplikasi melalui Google Play Store.", 1)
                    }
                }
            } else {
                // Restores the normal screen in case the force-update panel was shown earlier.
                activity.binding.bottomNav.setVisible()
                activity.binding.navHostFragment.setVisible()
                activity.binding.llForceUpdate.setGone()
                val currentTimeMillis = System.currentTimeMillis()

                val userPreferences = activity.userPreferences
                // Reads the stored timestamp synchronously, blocking the calling thread until the
                // preference read returns.
                val lastUpdateCheckTime = runBlocking { userPreferences.getLastUpdateCheckTime() }

                val appUpdateOptions = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()

                // Start the update flow at most once every six hours
                if (currentTimeMillis - lastUpdateCheckTime >= TimeUnit.HOURS.toMillis(6)) {
                    try {
                        activity.appUpdateManager?.startUpdateFlowForResult(info, activity.appUpdateLauncher, appUpdateOptions)
                    } catch (e: Exception) {
                        activity.showCustomToast("Terjadi kesalahan saat memulai pembaruan. Kamu bisa memperbarui aplikasi melalui Google Play Store.", 1)
                    } finally {
                        // The timestamp is saved in finally, so a failed start still counts as an
                        // attempt. With a last check at 10:00, no new prompt appears before 16:00.
                        activity.lifecycleScope.launch {
                            activity.userPreferences.setLastUpdateCheckTime(currentTimeMillis)
                        }
                    }
                } else {
                    Timber.tag("InAppUpdate")
                    Timber.d("Do Nothing")
                }
            }
        }
    }

}
