/*
 * A navigation item that also holds the spineIndex of its document. Its children are of the same
 * type, so every node in the tree carries that index.
 */
package app.reader

import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem

class SpineNavigationItem(
    val spineIndex: Int,
    override val children: ArrayList<SpineNavigationItem>,
    override val href: String?,
    override val id: Int,
    private val targetingDocumentInSpine: Boolean,
    override val locator: SimpleLocatorData?,
    override val parentId: Int?,
    override val textContent: String
) : ReaderPublicationNavigationItem {
    override val isTargetingReaderDocumentInSpine: Boolean
        get() = targetingDocumentInSpine
}
