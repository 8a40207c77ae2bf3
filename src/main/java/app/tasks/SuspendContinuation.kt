@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tasks

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [SuspendExtensions.suspendAndThrow]; resuming it re-enters that function.
 */
internal class SuspendContinuation(continuation: Continuation<Any?>) : ContinuationImpl(continuation) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Result.value holds either the value or a failure wrapper, so the resumed function must
        // check for and throw the failure itself.
        this.result = result.value
        // The sign bit tells the function that it is being resumed.
        label = label or Int.MIN_VALUE
        return SuspendExtensions.suspendAndThrow(null, this)
    }
}
