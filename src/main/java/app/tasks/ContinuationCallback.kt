/*
 * Turns callback results into the result of a suspended coroutine: onResponse and onFailure resume
 * it from an HTTP call, and the two billing callbacks resume it with true or false. The mode set
 * at construction decides what a response becomes. Mode 0 needs a successful status and a non-null
 * body, mode 1 needs only a successful status and may resume with null, and any other mode resumes
 * with the whole response. Mode 5 also logs each billing event.
 */
package app.tasks

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.BillingClientStateListener as BillingStateListener
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlin.KotlinNullPointerException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.HttpException

/**
 * Resumes a coroutine from a call or a billing connection; [mode] picks how a
 * response is delivered and whether billing events are logged.
 */
class ContinuationCallback(
    @JvmField val continuation: CancellableContinuation<Any?>,
    @JvmField val mode: Int,
) : Callback, BillingStateListener {
    override fun onResponse(call: Call, response: ApiResponse2) {
        when (mode) {
            0 -> if (response.raw().isSuccessful) {
                val body = response.body()
                // In mode 0, a successful response with no body becomes an exception naming the
                // service and method from the request's Invocation tag. The !! throws if the
                // request carries no such tag.
                if (body == null) {
                    val request = call.request()
                    val invocationType = Invocation::class
                    val invocation = invocationType.java.cast(request.tag(invocationType.java))!!
                    val e = KotlinNullPointerException("Response from ${invocation.service().name}.${invocation.method().name} was null but response body type was declared as non-null")
                    continuation.resumeWithException(e)
                    return
                }
                continuation.resume(body)
            } else {
                continuation.resumeWithException(HttpException(response))
            }
            1 -> if (response.raw().isSuccessful) {
                continuation.resume(response.body())
            } else {
                continuation.resumeWithException(HttpException(response))
            }
            else -> continuation.resume(response)
        }
    }

    override fun onFailure(call: Call, t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (mode == 5) {
            Firebase.crashlytics.log("onBillingSetupFinished")
        }
        // Only response code 0 resumes here. The isActive check keeps a later disconnect from
        // resuming an already-resumed continuation.
        if (billingResult.responseCode == 0 && continuation.isActive) {
            continuation.resume(true)
        }
    }

    override fun onBillingServiceDisconnected() {
        if (mode == 5) {
            Firebase.crashlytics.log("onBillingServiceDisconnected")
        }
        if (continuation.isActive) {
            continuation.resume(false)
        }
    }

}
