/*
 * Declares the tracking calls that AnalyticsImpl and AnalyticsFacade implement. The defaults let
 * callers omit the throwable, the bundle and both track flags.
 */
package app.analytics3

import android.os.Bundle
import java.util.HashMap

/**
 * AnalyticsLogger provides tracking facility for analytics
 */
interface AnalyticsLogger {
    fun logException(name: String, throwable: Throwable? = null)
    fun track(name: String, params: HashMap<String, Any>?, userIdAttached: Boolean = false, timestamped: Boolean = false)
    fun logAnalytics(name: String, bundle: Bundle? = null)
}
