package app.timeline

import app.reader.PublicationNavigation
import com.telnetro.readingsystem.base.NavigationCollectionType
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData

/** Where one navigation item starts on a sync media timeline, and the spine document it targets. */
data class NavigationItemTimelinePosition(
    val navigationItemId: Int,
    val position: SyncMediaTimelinePositionData,
    val readerDocumentIndexInSpine: Int,
)

/** A publication's navigation with the timeline positions of its items, by collection type. */
data class PublicationNavigationWithTimelinePositions(
    val navigation: PublicationNavigation,
    val timelinePositions: Map<NavigationCollectionType, List<NavigationItemTimelinePosition>>,
)
