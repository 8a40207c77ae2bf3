/*
 * Attaches a Firebase App Check token, a timestamp and a random nonce to requests whose Retrofit
 * service method carries the RequiresAppCheck annotation. All other requests pass through
 * unchanged. The token fetch blocks the calling network thread until the task finishes.
 */
package app.auth.network

import app.auth.annotation.RequiresAppCheck
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.FirebaseAppCheck
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import timber.log.Timber
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.UUID
import javax.inject.Inject

class AppCheckInterceptor @Inject constructor(
    private val firebaseAppCheck: FirebaseAppCheck
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val request = originalRequest.newBuilder()
        // A request without a Retrofit Invocation tag counts as not annotated and skips the extra
        // headers.
        val tag = originalRequest.tag(Invocation::class.java)
        val methodAnnotated =
            (tag?.method()?.isAnnotationPresent(RequiresAppCheck::class.java) == true)
                    || tag?.method()?.getAnnotation(RequiresAppCheck::class.java) != null

        if (methodAnnotated) {
            try {
                val appCheckToken: Task<AppCheckToken> =
                    firebaseAppCheck.getAppCheckToken(false)
                val tokenValue = Tasks.await(appCheckToken).token

                if (tokenValue.isNotEmpty()) {
                    request.addHeader("X-Firebase-AppCheck", tokenValue)
                } else {
                    // An empty or failed token still produces the header, with an empty value, and
                    // the request continues rather than failing.
                    request.addHeader("X-Firebase-AppCheck", "")
                    Timber.tag("AppCheckInterceptor").d("App Check token is empty.")
                }
            } catch (e: Exception) {
                request.addHeader("X-Firebase-AppCheck", "")
                Timber.tag("AppCheckInterceptor").d("Failed to fetch App Check token $e")
            } catch (e: Throwable) {
                request.addHeader("X-Firebase-AppCheck", "")
                Timber.tag("AppCheckInterceptor").d("App Check token is empty. $e")
            }
            // The timestamp carries the fixed zone's offset in ISO form. header replaces rather
            // than appends, so each request ends up with exactly one timestamp and one nonce.
            val zone = ZoneId.of("Asia/Jakarta")
            val timestamp = OffsetDateTime.now(zone).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            val nonce = UUID.randomUUID()
            request.header("X-Timestamp", timestamp)
            request.header("X-Nonce", nonce.toString())
            return chain.proceed(request.build())
        } else {
            return chain.proceed(request.build())
        }
    }

    companion object
}
