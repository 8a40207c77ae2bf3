/*
 * Routes link taps from the reading engine: internal links either open a footnote sheet or jump to
 * a locator, and external links open in the browser. The choice for internal links is made per
 * attribute of the tapped node, so the node's attribute values decide what happens.
 */
package app.reader.handlers

import com.torberio.scoop.presentation.reader.ReaderActivity
import com.torberio.scoop.presentation.reader.fragment.footnote.ReaderFootnoteFragment
import com.torberio.scoop.presentation.uikit.extension.startOpenUrlInBrowser
import com.telnetro.readingsystem.base.NavigationIntentEngineEventData
import com.telnetro.readingsystem.listener.OnNavigationIntentEventListener

class NavigationIntentListener(private val activity: ReaderActivity) : OnNavigationIntentEventListener {
    override fun onNavigationIntent(navigationIntentEvent: NavigationIntentEngineEventData) {
        // Only internal links are matched against the tapped node. If the related event, its
        // target, the node data or its attributes are null, nothing happens.
        if (navigationIntentEvent.internalNavigation) {
            navigationIntentEvent.relatedEvent?.target?.nodeData?.attributes?.forEach {
                // Each attribute value is checked on its own. A node with several values that pass
                // a branch triggers that branch once for each of them.
                if (it.value == "noteref") {
                    val footnote = ReaderFootnoteFragment(
                        navigationIntentEvent.locator,
                        navigationIntentEvent.sourceReaderDocumentIndexInSpine
                    )

                    footnote.show(activity.supportFragmentManager, ReaderFootnoteFragment::class.simpleName)
                } else if (!it.value.contains("#footnote") && !it.value.contains("_idFootnoteLink _idGenColorInherit") && !it.value.contains("http://www.idpf.org/2007/ops")) {
                    // Only the first selector is used, and an empty or missing one means no
                    // navigation.
                    val locator = navigationIntentEvent.locator.selectors.firstOrNull()
                    if (locator != null && locator.isNotEmpty()) {
                        activity.readerViewModel().goToLocator(locator)
                    }
                }
            }
        } else {
            // External links leave the reader and open the locator's source URL in a browser.
            activity.startOpenUrlInBrowser(navigationIntentEvent.locator.sourceUrl)
        }
    }
}
