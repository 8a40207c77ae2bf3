/*
 * Usable as a suspend lambda over a CoroutineScope, which it ignores. It passes the item ids as an
 * array to insider.visitListingPage and logs them.
 */
package app.analytics2

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class VisitListingPageAction(
    private val viewModel: CheckoutState,
    private val itemIds: List<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    fun run() {
        viewModel.insider.visitListingPage(itemIds.toTypedArray())
        Timber.tag("Insider_Tag")
        Timber.d(itemIds.toString())
    }
}
