/*
 * Passes the stored parameter map, null values included, to the order service's
 * getTransactionHistory.
 */
package app.owned

class TransactionHistoryLambda(
    private val repository: OrderRepository,
    private val params: HashMap<String, Any?>,
) {
    suspend operator fun invoke() =
        repository.orderService.getTransactionHistory(params)
}
