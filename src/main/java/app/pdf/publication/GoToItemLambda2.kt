package app.pdf.publication

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem
import com.telnetro.readingsystem.base.ReaderViewGotoOptions

/**
 * Creates a suspend block that navigates [owner] to [item] with [options] and returns the result of the navigation.
 */
fun GoToItemLambda2(
    owner: ReaderNavigator,
    item: ReaderPublicationNavigationItem,
    options: ReaderViewGotoOptions,
): suspend () -> Any? = {
    owner.goTo(item, options)
}
