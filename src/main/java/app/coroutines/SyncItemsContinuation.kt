/*
 * Carries first, second and step for SyncRepository.syncItems between suspensions. invokeSuspend
 * stores the outcome, marks label with Int.MIN_VALUE and calls syncItems again with null arguments
 * and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of SyncRepository.syncItems
internal class SyncItemsContinuation(
    private val owner: SyncRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var first: Any? = null
    var second: Any? = null
    var step: Int = 0

    var result: Result<Any?>? = null
    var label: Int = 0

    override fun invokeSuspend(p: Result<Any?>): Any? {
        result = p
        label = label or Int.MIN_VALUE
        return owner.syncItems(null, null, this)
    }
}
