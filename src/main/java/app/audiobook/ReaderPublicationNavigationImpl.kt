package app.audiobook

import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.readingsystem.base.NavigationCollectionType
import com.telnetro.readingsystem.base.ReaderPublicationNavigation
import com.telnetro.readingsystem.base.ReaderPublicationNavigationCollection
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem
import com.telnetro.readingsystem.base.buildNavigationItemsMap

/** The navigation of an audio publication; publicationHash ties it to the publication it came from. */
class ReaderPublicationNavigationImpl(
    val publicationHash: String,
    override val navigationCollections: List<NavigationCollectionImpl>,
) : ReaderPublicationNavigation {
    private val itemsById = buildNavigationItemsMap(this)

    override fun getNavigationItemById(id: Int): ReaderPublicationNavigationItem? = itemsById[id]
}

typealias PublicationNavigation = ReaderPublicationNavigationImpl

class NavigationCollectionImpl(
    override val children: List<NavigationItemImpl>,
    override val index: Int,
    override val title: String?,
    override val type: NavigationCollectionType,
) : ReaderPublicationNavigationCollection

/**
 * An entry of an audio publication's table of contents: the spine document it points at (null when
 * it points outside the spine) and the offset into that document's audio, in milliseconds.
 */
class NavigationItemImpl(
    override val id: Int,
    override val parentId: Int?,
    override val href: String?,
    override val textContent: String,
    override val children: List<NavigationItemImpl>,
    val readerDocumentIndexInSpine: Int?,
    val offsetWithinSegmentMs: Int,
    val publicationHash: String,
) : ReaderPublicationNavigationItem {
    override val locator: SimpleLocatorData? get() = null
    override val isTargetingReaderDocumentInSpine: Boolean get() = readerDocumentIndexInSpine != null
}
