/*
 * Fails a request at once with NoInternetException when the device has no usable network, so the
 * flows can tell "offline" apart from a server error.
 */
package app.auth.network

import android.content.Context
import android.net.ConnectivityManager
import com.torberio.scoop.data.retrofit.exception.NoInternetException
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

class NetworkConnectionInterceptor @Inject constructor(
    private val context: Context
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isConnected()) throw NoInternetException()
        return chain.proceed(chain.request())
    }

    @Suppress("DEPRECATION")
    private fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
