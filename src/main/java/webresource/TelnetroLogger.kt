/*
 * Writes error and warning messages to the Android log, each only when the configured WebView log
 * level allows it.
 */
package webresource

import android.util.Log
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.WebViewLogLevel

internal object TelnetroLogger {

    fun error(message: String) {
        // Logged only when the configured level's ordinal is at or below ERROR's ordinal.
        if (TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.ERROR.ordinal) {
            Log.e("TelnetroReaderFramework", message)
        }
    }

    fun warn(message: String) {
        if (TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.WARNING.ordinal) {
            Log.w("TelnetroReaderFramework", message)
        }
    }

}
