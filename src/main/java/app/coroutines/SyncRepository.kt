/*
 * The sync repository that the state machines in this package resume: each call takes its
 * continuation explicitly (the compiled form of a suspend function) and returns the result, or
 * COROUTINE_SUSPENDED when it suspends.
 */
package app.coroutines

import kotlin.coroutines.Continuation

internal interface SyncRepository {
    fun sync(force: Boolean, continuation: Continuation<Any?>): Any?

    fun syncByKey(key: String?, callback: ((Any?) -> Any?)?, continuation: Continuation<Any?>): Any?

    fun syncItems(first: Any?, second: Any?, continuation: Continuation<Any?>): Any?
}

/** The outcome a sync holds while it waits: the server's answer, or the failure. */
internal typealias SyncResult = Result<Any?>
