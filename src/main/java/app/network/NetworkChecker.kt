/*
 * Static form of the connectivity check that the analytics sync and the profile update ask before
 * they call the backend.
 */
package app.network

import android.content.Context
import app.ui.loading.ConnectionNetworkUtils

object NetworkChecker {
    fun isConnected(context: Context): Boolean = ConnectionNetworkUtils(context).isConnected()
}
