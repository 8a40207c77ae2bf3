/*
 * A singleton that holds one shared AnalyticsImpl. The AnalyticsLogger methods and
 * logFirebaseEvent pass straight through to it. logUserAttribute sets a typed custom attribute on
 * the Insider current user, inside a coroutine launched in that instance's IO scope. The impl's
 * lateinit fields must be assigned before any of these calls reach it.
 */
package app.analytics3

import android.os.Bundle
import java.util.Date
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

object AnalyticsFacade : AnalyticsLogger {

    val impl = AnalyticsImpl()

    override fun logException(name: String, throwable: Throwable?) {
        impl.logException(name, throwable)
    }

    override fun track(name: String, params: HashMap<String, Any>?, userIdAttached: Boolean, timestamped: Boolean) {
        impl.track(name, params, userIdAttached, timestamped)
    }

    override fun logAnalytics(name: String, bundle: Bundle?) {
        impl.logAnalytics(name, bundle)
    }

    fun logFirebaseEvent(name: String, message: String?) {
        impl.logFirebaseEvent(name, message)
    }

    fun logUserAttribute(eventName: String, value: Any) {
        impl.launch(Dispatchers.IO) {
            try {
                // Only String, Double, Int, Date and Boolean have a setter. A Long or Float value
                // falls to else, and the exception thrown there is caught below. It is reported as
                // an "exception" Firebase event, and the attribute is never set.
                when (value) {
                    is String -> impl.insider.currentUser.setCustomAttributeWithString(eventName, value)
                    is Double -> impl.insider.currentUser.setCustomAttributeWithDouble(eventName, value)
                    is Int -> impl.insider.currentUser.setCustomAttributeWithInt(eventName, value)
                    is Date -> impl.insider.currentUser.setCustomAttributeWithDate(eventName, value)
                    is Boolean -> impl.insider.currentUser.setCustomAttributeWithBoolean(eventName, value)
                    else -> {
                        throw IllegalArgumentException("Unsupported type value")
                    }
                }
                Timber.tag("Insider_Tag")
                Timber.d("attribute name $eventName: $value")
                logFirebaseEvent(eventName, "$value")
            } catch (e: Exception) {
                logFirebaseEvent("exception", e.message)
            }
        }
    }
}
