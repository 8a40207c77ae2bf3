/*
 * Maps an index fixed at construction to one ServiceContainer entry, which is read again on every
 * invoke call made through ActionCallback.
 */
package app.providers

import functions.ActionCallback
import services.ServiceContainer

// Returns the lazily created container entry selected by caseIndex.
class LazyDaoProvider(
    @JvmField val container: ServiceContainer,
    @JvmField val caseIndex: Int
) : ActionCallback {

    override fun invoke(): Any {
        // Indices 0 to 7 each pick a different entry. Any other value, negatives included (for
        // example 9), falls through to appOpenResponseCollector.
        return when (caseIndex) {
            0 -> container.epubParser.value
            1 -> container.deleteItemContinuation.value
            2 -> container.downloadStatus.value
            3 -> container.bookDownloader.value
            4 -> container.checkable.value
            5 -> container.checkoutFlowCollector.value
            6 -> container.fragmentViewComponentBuilder.value
            7 -> container.readerSettings.value
            else -> container.appOpenResponseCollector.value
        }
    }
}
