package app.analytics2

import timber.log.Timber

class VisitListingPageAction(
    private val viewModel: CheckoutState,
    private val itemIds: List<String>
) {
    fun run() {
        // Ids are passed as an array in list order.
        viewModel.insider.visitListingPage(itemIds.toTypedArray())
        Timber.x("Insider_Tag")
        Timber.a(itemIds.toString())
    }
}
