package app.pdf.publication

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem
import com.telnetro.readingsystem.base.ReaderViewGotoOptions

/**
 * Creates a suspend block that navigates [owner] to [item] with [options] and returns the result of the navigation.
 */
internal fun GoToItemWithOptionsLambda(
    owner: ReaderViewImpl,
    item: ReaderPublicationNavigationItem,
    options: ReaderViewGotoOptions,
): suspend () -> TelnetroResult<Unit> = {
    owner.goTo(item, options)
}
