/*
 * Holds the variables SyncRepository.syncByKey keeps across suspension. On resume, invokeSuspend
 * stores the outcome, sets the sign bit of label and calls syncByKey again with null arguments and
 * itself as the continuation. The file-level suppression lets it extend the internal
 * ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of SyncRepository.syncByKey
internal class SyncByKeyContinuation(
    private val owner: SyncRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var repository: SyncRepository? = null
    var key: String? = null
    var callback: Function1<Any?, Any?>? = null

    var request: SyncResult? = null

    var result: Result<Any?>? = null
    var label: Int = 0

    override fun invokeSuspend(p: Result<Any?>): Any? {
        result = p
        label = label or Int.MIN_VALUE
        return owner.syncByKey(null, null, this)
    }
}
