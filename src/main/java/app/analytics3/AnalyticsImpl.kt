/*
 * Sends events to Insider, Firebase Analytics and Crashlytics. Each interface call runs in a
 * coroutine on the IO dispatcher, so callers return before any SDK work happens. track can add a
 * user id and a timestamp, copies each typed parameter onto an Insider tag event, mirrors the
 * parameters to Firebase through logFirebaseEvent, and builds the event last. The SDK handles and
 * userId are assigned from outside before use.
 */
package app.analytics3

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.useinsider.insider.Insider
import java.util.Date
import java.util.HashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.DateFormatUtils
import timber.log.Timber

class AnalyticsImpl : AnalyticsLogger, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    lateinit var firebaseCrashlytics: FirebaseCrashlytics
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * track writes this into params as "user_id". It stays 0 until something else assigns it.
     */
    var userId = 0
    lateinit var insider: Insider

    override fun logException(name: String, throwable: Throwable?) {
        launch(Dispatchers.IO) {
            firebaseCrashlytics.log(name)
            throwable?.let { firebaseCrashlytics.recordException(it) }
        }
    }

    override fun track(name: String, params: HashMap<String, Any>?, userIdAttached: Boolean, timestamped: Boolean) {
        launch(Dispatchers.IO) {
            // Both keys are written into the caller's own map, so the caller sees them afterwards.
            // When params is null, both flags have no effect.
            if (userIdAttached && params != null) params["user_id"] = userId
            if (timestamped && params != null) params["timestamp"] = DateFormatUtils.getCurrentTimeFormatted()

            if (params == null) {
                insider.tagEvent(name).build()
                Timber.tag("Insider_Tag")
                Timber.d(name)
                return@launch
            }

            val insiderTagEvent = insider.tagEvent(name)
            try {
                for ((key, value) in params) {
                    // Example: {"score" to 3, "ok" to true} adds an Int and a Boolean parameter. A
                    // Long or Float value has no branch and throws. Any keys handled before it
                    // stay added.
                    when (value) {
                        is String -> insiderTagEvent.addParameterWithString(key, value)
                        is Double -> insiderTagEvent.addParameterWithDouble(key, value)
                        is Int -> insiderTagEvent.addParameterWithInt(key, value)
                        is Boolean -> insiderTagEvent.addParameterWithBoolean(key, value)
                        is Date -> insiderTagEvent.addParameterWithDate(key, value)
                        else -> {
                            throw IllegalArgumentException("Unsupported type value for key $key")
                        }
                    }
                }
                logFirebaseEvent(name, insiderTagEvent.parameters.toString())
            } catch (e: Exception) {
                // On failure, the whole map goes to addParameters and the error message is logged
                // as an "exception" event. The event is still built below.
                insiderTagEvent.addParameters(params)
                logFirebaseEvent("exception", e.message)
            }
            Timber.tag("Insider_Tag")
            Timber.d("$name: ${insiderTagEvent.parameters}")
            insiderTagEvent.build()
        }
    }

    override fun logAnalytics(name: String, bundle: Bundle?) {
        launch(Dispatchers.IO) { firebaseAnalytics.logEvent(name, bundle) }
    }

    /**
     * This runs on the caller's thread, not in a coroutine. track reaches it from inside its own
     * coroutine.
     */
    fun logFirebaseEvent(name: String, message: String?) {
        firebaseAnalytics.logEvent(name, bundleOf("message" to message))
    }

    companion object
}
