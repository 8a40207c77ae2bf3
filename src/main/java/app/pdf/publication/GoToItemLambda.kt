package app.pdf.publication

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem

internal class GoToItemLambda(
    private val viewNavigator: ReaderViewImpl,
    private val item: ReaderPublicationNavigationItem,
) : suspend () -> Boolean {
    /**
     * The item is bound at construction; invoking twice navigates twice.
     */
    override suspend fun invoke(): Boolean = viewNavigator.goTo(item)
}
