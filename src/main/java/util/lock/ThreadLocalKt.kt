/*
 * Threading helpers: one binds a thread-local value into a coroutine context element, the other
 * reads the current thread's id.
 */
package util.lock

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.asContextElement as coroutineContextElement

/**
 * Wraps this thread local as a coroutine context element holding [value].
 */
fun <T> ThreadLocal<T>.asContextElement(
        value: T
): CoroutineContext.Element = coroutineContextElement(value)

fun currentThreadId(): Long = Thread.currentThread().id
