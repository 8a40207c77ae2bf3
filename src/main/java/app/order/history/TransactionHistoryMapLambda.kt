/*
 * Acts as a suspend function that takes a TransactionHistory and returns the mapper's UI model for
 * it, built directly on the coroutine runtime's SuspendLambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.order.history

import com.torberio.scoop.domain.model.order.TransactionHistory
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class TransactionHistoryMapLambda(
    private val mapper: TransactionHistoryMapper,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    private var transaction: TransactionHistory? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(transaction: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each call yields a new instance bound to one transaction, so instances are never shared
        // between items.
        val lambda = TransactionHistoryMapLambda(mapper, completion as Continuation<Any?>)
        lambda.transaction = transaction as TransactionHistory
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The body runs at once and never suspends, so the UI model itself is returned.
        return (create(p1, p2 as Continuation<*>) as TransactionHistoryMapLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The transaction is set only by create, so invokeSuspend on an instance not made there
        // throws.
        val transaction = this.transaction!!
        return mapper.toUiModel(transaction)
    }
}
