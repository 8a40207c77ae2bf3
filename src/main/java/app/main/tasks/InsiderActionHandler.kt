/*
 * Handles Insider callbacks and the completion or failure of a Boolean task, after which remote
 * config is read, all on behalf of MainActivity. An opened notification is routed by the first
 * matching key in its data object to the library graph, a deep link or the home screen. An in-app
 * button click is tracked on an IO coroutine. A successful task decides from the config whether
 * the update is forced. It then runs the update check, stores a contact value and queues splash
 * work. A failed task is logged and shown as a toast.
 */
package app.main.tasks

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.analytics2.TrackingServiceImpl
import app.deeplink.DeepLinkHandler
import app.resource.ViewIds
import app.preferences.UserPreferences
import com.torberio.scoop.presentation.main.MainActivity
import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import com.useinsider.insider.InsiderCallback
import com.useinsider.insider.InsiderCallbackType
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

class InsiderActionHandler(private val activity: MainActivity) :
    OnCompleteListener<Boolean>, InsiderCallback, OnFailureListener {
    override fun doAction(payload: JSONObject?, type: InsiderCallbackType?) {

        when (type) {
            InsiderCallbackType.NOTIFICATION_OPEN -> {
                // Requires a payload with a data object for this type. Either one missing throws.
                val data = payload!!.getJSONObject("data")

                if (data.has("library")) {
                    activity.navController?.navigate(ViewIds.library_nav_graph)
                    return
                }

                // The first key present wins. With both home and product, home is chosen and the
                // home screen opens.
                val deepLink = when {
                    data.has("home") -> null
                    data.has("product") -> data.optString("product")
                    data.has("categories") ->  data.optString("categories")
                    data.has("subscription") -> data.optString("subscription")
                    data.has("penulis") -> data.optString("penulis")
                    data.has("penerbit") -> data.optString("penerbit")
                    data.has("offers") -> data.optString("offers")
                    else -> null
                }
                if (deepLink != null) {
                    DeepLinkHandler.handleDeepLink(activity, Uri.parse(deepLink))
                } else {
                    MainActivity.openHome(activity)
                }
            }

            InsiderCallbackType.INAPP_BUTTON_CLICK -> {
                // The cast requires the concrete TrackingServiceImpl. Any other implementation
                // throws ClassCastException.
                val trackingService = activity.trackingService as TrackingServiceImpl
                trackingService.launch(Dispatchers.IO) {
                    trackingService.trackInAppMessageClick()
                }
            }

            else -> {}
        }
    }

    override fun onComplete(task: Task<Boolean>) {
        // Remote config is read only when the task succeeded.
        if (task.isSuccessful) {
            val remoteConfig = activity.remoteConfig
            val jsonObject = JSONObject(remoteConfig.getString("android_version_update"))
            // The update is forced when minimum_version exceeds 398. For example, 400 gives 1 and
            // 398 gives 0.
            val updatedMinimumVersionBlocking = if (398 < jsonObject.getInt("minimum_version")) 1 else 0

            val firebaseAppVersion =
                activity.compareVersionCodes(jsonObject.getJSONArray("force_update_versions"))

            // Either condition forces the update. The result is stored on the activity and read
            // again inside the coroutine below.
            activity.isForceUpdate = updatedMinimumVersionBlocking != 0 || firebaseAppVersion

            activity.lifecycleScope.launch {
                delay(200)

                // The update check, the preference write and the splash work run in this order on
                // the activity's lifecycle scope, so all of them are cancelled with that scope.
                activity.checkForAppUpdate(activity.isForceUpdate)

                val waCs = activity.remoteConfig.getString("wa_cs")
                activity.userPreferences.dataStore.edit {
                    // The prefix is prepended unconditionally, so the stored value always begins
                    // with 62.
                    it[UserPreferences.WA_CS_KEY] = "62" + waCs
                }
                activity.enqueueSplashUpdateWork(activity.remoteConfig.getString("splash_screen_config"))
            }
        }
    }

    override fun onFailure(e: Exception) {
        Timber.tag("InAppUpdate")
        Timber.d(e.toString())
        activity.showCustomToast("Terjadi kesalahan saat memeriksa pembaruan. Pastikan koneksi internet Anda stabil atau perbarui aplikasi melalui Google Play Store.", 1)
    }
}
