package app.analytics2

import app.logging.LogLevel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.torberio.scoop.data.local.entity.account.AccountEntity
import java.util.HashMap

interface AppLogger {

    fun firebaseCrashlyticsLog(message: String, throwable: Throwable? = null)
    /**
     * A missing message falls back to the fixed label "logFirebase".
     */
    fun firebaseLogEvent(logType: LogLevel, message: String? = "logFirebase", throwable: Throwable? = null)
    fun insiderLog(eventName: String, map: HashMap<String, Any>? = null)

    val crashlytics: FirebaseCrashlytics
    val firebaseAnalytics: FirebaseAnalytics

    /** An Insider attribute of the current user, named [eventName]. */
    fun setUserAttribute(value: Any, eventName: String)

    /** The stored account's user on Firebase and on Insider. */
    fun setUserProperties(account: AccountEntity?)

    /** The names of a loaded listing as the Insider listing-page taxonomy. */
    fun trackTaxonomy(names: List<String>)

    companion object
}
