package app.reader

import com.telnetro.readingsystem.base.NavigationCollectionType
import com.telnetro.readingsystem.base.ReaderPublicationNavigationCollection

/**
 * Holds SpineNavigationItem children so that each item carries its spineIndex.
 */
class NavigationCollection(
    override val children: ArrayList<SpineNavigationItem>,
    override val index: Int,
    override val title: String?,
    override val type: NavigationCollectionType
) : ReaderPublicationNavigationCollection
