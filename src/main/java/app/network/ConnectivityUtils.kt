/*
 * Whether the device is online, asked before a reading session or an analytics event goes to the
 * backend: injected (the reader's view model holds one) or in its static form. It hands on to
 * app.ui.loading.ConnectionNetworkUtils, as NetworkChecker does.
 */
package app.network

import android.app.Application
import android.content.Context
import app.ui.loading.ConnectionNetworkUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ConnectivityUtils @Inject constructor(@ApplicationContext private val context: Context) {
    fun isOnline(): Boolean = ConnectionNetworkUtils(context).isConnected()

    companion object {
        @JvmStatic
        fun isOnline(application: Application): Boolean = ConnectionNetworkUtils(application).isConnected()
    }
}
