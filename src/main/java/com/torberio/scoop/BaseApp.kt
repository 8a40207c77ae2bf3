/*
 * Starts the application process: Firebase and App Check first, then the base Application startup
 * that fills the injected fields, then analytics, the reader framework, activity tracking, a
 * periodic purchase sync and, in release builds only, device security checks. Work that waits or
 * reads preferences runs on IO coroutines launched from onCreate, so onCreate returns without
 * waiting for it. Security findings reach the user through the activity that the lifecycle logger
 * reports as current. showOrQueueMessage and showToast pass a message to securityWarningTask,
 * which shows it as a toast and, for fatal findings, closes every activity in the task and ends
 * the process.
 */
package com.torberio.scoop

import app.analytics2.ActivityLifecycleLogger
import app.analytics2.AnalyticsLogger
import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.Base64
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.zallador.talsec_security.security.api.ThreatListener
import com.torberio.scoop.core.security.RaspChecks
import com.torberio.scoop.data.utils.workManager.CustomWorkerFactory
import com.torberio.scoop.data.utils.workManager.SyncAnyPurchaseWorker
import com.torberio.scoop.domain.config.EnvConfig
import com.torberio.scoop.presentation.splash.SplashActivity
import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.WebViewLogLevel
import com.google.firebase.Firebase
import com.liulishuo.filedownloader.FileDownloader
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.appcheck.appCheck
import com.google.firebase.appcheck.installAppCheckProviderFactory
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.scottyab.rootbeer.RootBeer
import com.useinsider.insider.Insider
import dagger.hilt.android.HiltAndroidApp
import java.time.Duration
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.preferences.UserPreferences
import timber.log.Timber
import app.analytics3.AnalyticsFacade
import app.epub.CommonUtils

@HiltAndroidApp
class BaseApp : Hilt_BaseApp(), Configuration.Provider, g4.g_2 {

    @Inject
    lateinit var activityLifecycleLogging: ActivityLifecycleLogger

    @Inject
    lateinit var customWorkerFactory: CustomWorkerFactory

    @Inject
    lateinit var insider: Insider

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var firebaseCrashlytics: FirebaseCrashlytics

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var firebaseAnalyticsManager: AnalyticsLogger

    /**
     * Holds fatal warnings that arrive while no activity is current; this class only appends to
     * the list, and because it is internal, other code in the module can read it.
     */
    internal val pendingMessages = mutableListOf<String>()

    /**
     * Set to true just before a fatal warning closes the activities and kills the process.
     */
    private var responded = false

    companion object {
        const val INSIDER_PARTNER_NAME = "YOUR_INSIDER_PARTNER_NAME"
    }

    // Configuration WorkManager
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(customWorkerFactory)
            .setMinimumLoggingLevel(Log.INFO)
            .setInitializationExceptionHandler {
                // Errors thrown while WorkManager initializes are logged here instead of being
                // propagated.
                Timber.e(it)
            }
            .build()

    /**
     * Runs on the main dispatcher. The 350 ms pause gives the first toast time on screen before
     * the activities are closed or the reminder toast is queued.
     */
    private suspend fun securityWarningTask(activity: Activity, message: String, mustExit: Boolean) {
        // Show first toast
        activity.showCustomToast(message)
        delay(350L)
        // Close the app after toasts
        if (mustExit) {
            responded = true
            // The activity may have finished during the pause, so finishAffinity runs only on a
            // live activity; killProcessNow runs either way.
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.finishAffinity()
            }
            killProcessNow()
        } else if (!activity.isFinishing && !activity.isDestroyed) {
            activity.showCustomToast("This is a friendly reminder for your security.")
        }
    }

    // Kills the process, falling back to exiting the JVM
    private fun killProcessNow() {
        // Each step has its own try, so a failure in killProcess still lets exitProcess run.
        try {
            Process.killProcess(Process.myPid())
        } catch (e: Throwable) {
        }
        try {
            exitProcess(0)
        } catch (e: Throwable) {
            return
        }
    }

    /**
     * Only fatal findings use this path, so mustExit is always true here.
     */
    private fun showOrQueueMessage(message: String) {
        val currentActivity = activityLifecycleLogging.currentActivity
        if (currentActivity != null) {
            showToast(currentActivity, message, mustExit = true)
        } else {
            pendingMessages.add(message)
        }
    }

    internal fun showToast(activity: Activity, message: String, mustExit: Boolean) {
        // Warnings for a finishing or destroyed activity are dropped silently.
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.runOnUiThread {
                CoroutineScope(Dispatchers.Main).launch {
                    securityWarningTask(activity, message, mustExit)
                }
            }
        }
    }

    override fun onCreate() {
        // Firebase app's settings
        FirebaseApp.initializeApp(this)
        // App Check is installed right after FirebaseApp is initialized, before any injected
        // Firebase object is used, with automatic token refresh enabled.
        Firebase.appCheck.installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance(), true)

        // Hilt injects the lateinit fields during this call, so none of them may be read above it.
        super.onCreate()
        // Strings read without a context (CommonUtils.getString) come from the app itself.
        CommonUtils.application = this
        // The downloads of the library and the product page run through FileDownloader, which takes its context here.
        FileDownloader.setup(this)

        CoroutineScope(Dispatchers.IO).launch {
            // The call suspends until the preferences emit a first user id. The facade fields are
            // therefore set later, on this IO coroutine, while the rest of onCreate goes on.
            val userId = userPreferences.userIdFlow.first()

            AnalyticsFacade.impl.firebaseCrashlytics = firebaseCrashlytics
            AnalyticsFacade.impl.firebaseAnalytics = firebaseAnalytics
            AnalyticsFacade.impl.insider = insider
            AnalyticsFacade.impl.userId = userId

            // Initialize Insider
            insider.init(this@BaseApp, INSIDER_PARTNER_NAME)
            insider.setSplashActivity(SplashActivity::class.java)
        }

        // The license options are set before the other framework settings below.
        TelnetroReaderFramework.setLicenseOptions(
            "YOUR_TELNETRO_PARTNER_ID",
            "YOUR_TELNETRO_LICENSE_ID"
        )

        // Apply Telnetro SDK config
        TelnetroReaderFramework.setDebugEnabled(false)
        TelnetroReaderFramework.setDiagnosticsEnabled(false)
        TelnetroReaderFramework.setWebViewLogLevel(WebViewLogLevel.DEBUG)
        TelnetroReaderFramework.setUseNativeResourceProvider(true)

        // To get an activity lifecycle
        registerActivityLifecycleCallbacks(activityLifecycleLogging)

        CoroutineScope(Dispatchers.IO).launch {
            // The sync request is built and enqueued 500 ms after onCreate, on an IO thread.
            delay(500L)

            // The sync runs once every 60 minutes. After a failure, retries back off linearly from
            // 60 s, which gives 60, 120, then 180 s.
            val request = PeriodicWorkRequest.Builder(
                SyncAnyPurchaseWorker::class.java,
                Duration.ofMinutes(60L))
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    60L,
                    TimeUnit.SECONDS
                )
                .addTag("sync-any-purchase")
                .build()

            // CANCEL_AND_REENQUEUE replaces any scheduled work of this unique name with the new
            // request on each app start, so the 60-minute period counts from the latest launch.
            WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork(
                "SyncAnyPurchaseWorker",
                ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                request)
        }

        // Crash reports are collected only when the build is a production release.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(EnvConfig.isProductionRelease)

        // Both checks run only in release builds, each on its own IO coroutine started 1 s after
        // onCreate.
        if (EnvConfig.isRelease) {
            CoroutineScope(Dispatchers.IO).launch {
                delay(1000L)
                try {
                    // Check Rooted Device
                    val rootBeer = RootBeer(this@BaseApp)
                    // A rooted device counts as fatal: the message is shown at once or added to
                    // pendingMessages.
                    if (rootBeer.isRooted) {
                        showOrQueueMessage("This device is rooted. The app cannot run on rooted devices.")
                    }
                    // Two Base64 strings are decoded to UTF-8 and passed with the package name to
                    // build the configuration; a third decoded string is assigned to field c.
                    val decodedValues = arrayOf(
                        String(
                            Base64.decode("SCtEWUplT3pGSmxEem5NdGhlM29tdWd3RXNBODNvaGlBNlNXSi8vZVgyMD0=", Base64.DEFAULT),
                            Charsets.UTF_8
                        ),
                        String(
                            Base64.decode("ckJBNVNCVWhYZ3hnZEowNmlBVldKT3p5VFg4bkw1d0dOcTVyWUg0QzFYST0=", Base64.DEFAULT),
                            Charsets.UTF_8
                        )
                    )
                    val configBuilder = g4.e_2.a_2("com.torberio.scoop", decodedValues)
                    configBuilder.c = String(
                        Base64.decode("YWhtYWQuYWlzYXJAZ3JhbWVkaWEuaWQ=", Base64.DEFAULT),
                        Charsets.UTF_8
                    )
                    val config = g4.e_2(configBuilder)

                    // The listener is registered with the application before the check starts with
                    // the built configuration.
                    val threatListener = ThreatListener(this@BaseApp)
                    threatListener.b(this@BaseApp)
                    g4.c_2.start(this@BaseApp, config)
                } catch (e: Exception) {
                    // Exceptions and other Throwables are both logged under the same tag, so a
                    // failing check does not crash startup.
                    Timber.tag("SecurityChecks").e(e)
                } catch (e: Throwable) {
                    Timber.tag("SecurityChecks").e(e)
                }
            }

            CoroutineScope(Dispatchers.IO).launch {
                delay(1000L)
                try {
                    // Collects the non-fatal findings. For example, an emulator and a debugger
                    // together produce one toast with two lines.
                    val ignoredList = mutableListOf<String>()
                    if (RaspChecks.isEmulator) {
                        ignoredList.add("The app cannot run on Emulator devices.")
                    }
                    if (RaspChecks.isHookedNative) {
                        ignoredList.add("Hooking framework detected. This may compromise your security.")
                    }
                    if (RaspChecks.isDebugOrTraced) {
                        ignoredList.add("Debugger detected. Please disable debugging tools.")
                    }
                    // Show the combined Toast if there are detected security issues
                    if (ignoredList.isNotEmpty()) {
                        // Show Toast via main-thread Handler
                        val handler = Handler(Looper.getMainLooper())
                        // Posting to the main looper means currentActivity is read on the main
                        // thread. If no activity is current, these warnings are dropped rather
                        // than added to pendingMessages.
                        handler.post {
                            activityLifecycleLogging.currentActivity?.let {
                                showToast(it, ignoredList.joinToString("\n"), mustExit = false)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Same logging as in the root check, so a failure here leaves the app running.
                    Timber.tag("SecurityChecks").e(e)
                } catch (e: Throwable) {
                    Timber.tag("SecurityChecks").e(e)
                }
            }
        }
    }

}
