package app.epub

import android.content.Context
import android.provider.Settings
import app.network.ip.FetchPublicIpAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The device facts that the internal analytics send with each record. */
object DeviceUtils {

    /** The device's Settings.Secure.ANDROID_ID (as app.di.factory.DeviceIdFactory reads it); "" when it has none. */
    fun getDeviceIds(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /** The device's public IP address, "" when it can't be fetched; the lookup runs on the IO dispatcher. */
    suspend fun getIpAddress(): String = withContext(Dispatchers.IO) { FetchPublicIpAddress().fetch() }
}
