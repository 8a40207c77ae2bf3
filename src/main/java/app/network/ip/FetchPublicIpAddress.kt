/*
 * Returns the public IP address reported by the ipify service as text, or an empty string when
 * anything is thrown.
 */
package app.network.ip

import app.epub.CommonUtils
import timber.log.Timber
import java.net.URL

class FetchPublicIpAddress {


    suspend fun fetch() : String {
        try {
            val data = URL("https://api.ipify.org").openConnection().getInputStream()
            val buffer = ByteArray(1024)
            // Only one read is made, so the result holds at most the first 1024 bytes received;
            // use closes the stream afterwards.
            return data.use { data ->
                val byteRead = data.read(buffer)
                String(buffer,0,byteRead)
            }
        } catch (e: Exception) {
            Timber.d("error to get ip address: $e")
        } catch (e: OutOfMemoryError) {
            // Errors fall back to an empty address without logging.
        } catch (e: Throwable) {
        }
        return CommonUtils.emptyString()
    }
}
