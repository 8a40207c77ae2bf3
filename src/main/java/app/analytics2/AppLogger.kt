package app.analytics2

import app.logging.LogLevel
import java.util.HashMap

interface AppLogger {

    fun firebaseCrashlyticsLog(message: String, throwable: Throwable? = null)
    /**
     * A missing message falls back to the fixed label "logFirebase".
     */
    fun firebaseLogEvent(logType: LogLevel, message: String? = "logFirebase", throwable: Throwable? = null)
    fun insiderLog(eventName: String, map: HashMap<String, Any>? = null)

    companion object
}
