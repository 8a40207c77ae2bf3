/*
 * Keeps the repository, request and done flag of SyncRepository.sync across suspension.
 * invokeSuspend records the outcome, sets label's sign bit and re-enters sync with false and
 * itself; it extends the internal ContinuationImpl under the file-level suppression.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of SyncRepository.sync
internal class SyncContinuation(
    private val owner: SyncRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var repository: SyncRepository? = null
    var request: SyncResult? = null
    var done: Boolean = false

    var result: Result<Any?>? = null
    var label: Int = 0

    override fun invokeSuspend(p: Result<Any?>): Any? {
        result = p
        label = label or Int.MIN_VALUE
        return owner.sync(false, this)
    }
}
