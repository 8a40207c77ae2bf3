/*
 * Maps a publication's table of contents onto a synced audio timeline made of segments tied to
 * spine documents. collectTocItems flattens the TOC tree and keeps entries whose spine document
 * has a segment. The first getNavigationItemReferences call caches that flat list, which later
 * calls reuse. Given a position, it returns the TOC entry at or just before it, plus its
 * neighbours. getTimelinePosition maps an entry back to a segment index and offset. Both methods
 * reject navigation objects of another implementation or publication.
 */
package app.audio

import app.audiobook.NavigationItemImpl
import app.audiobook.ReaderPublicationNavigationImpl
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.audio.TelnetroAudioPlayerException
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesOptions
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesResult
import com.telnetro.readingsystem.base.NavigationCollectionType
import com.telnetro.readingsystem.base.ReaderPublicationNavigation
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItemReference
import com.telnetro.readingsystem.base.SyncMediaObjectData
import com.telnetro.readingsystem.base.SyncMediaSegmentData
import com.telnetro.readingsystem.base.SyncMediaTimelineData
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData

internal class NavigationTimeline(
  audioDuration: Int,
  initialSegments: List<SyncMediaSegmentData>,
  mediaObjects: List<SyncMediaObjectData>,
  resourceProvider: ResourceProvider,
  publicationHashSignature: String,
) : SyncedAudioTimeline(
  audioDuration,
  initialSegments,
  mediaObjects,
  resourceProvider,
  publicationHashSignature,
) {

  /**
   * No timeline data is offered here.
   */
  override fun getTimelineData(): SyncMediaTimelineData? = null


  private val publicationHash = publicationHashSignature
  /**
   * Filled once and never cleared; the hash checks keep it tied to this publication.
   */
  private var cachedTocItems: List<NavigationItemImpl>? = null

  /**
   * Depth-first, parent before children: children are searched even when their parent is dropped,
   * so the list keeps document order.
   */
  fun collectTocItems(items: List<NavigationItemImpl>): List<NavigationItemImpl> {
    val result = mutableListOf<NavigationItemImpl>()
    for (item in items) {
      // Include only items that fall within the synced portions of the book
      if (audioTimeline.syncMediaSegments.any { it.readerDocumentIndexInSpine == item.readerDocumentIndexInSpine }) result += item
      result += collectTocItems(item.children)
    }
    return result
  }

  override fun getNavigationItemReferences(
    timelinePosition: SyncMediaTimelinePositionData,
    publicationNavigation: ReaderPublicationNavigation,
    options: FetchNavigationItemReferencesOptions,
  ): FetchNavigationItemReferencesResult {
    // A foreign navigation implementation gets empty lists rather than an error.
    val navigation = publicationNavigation as? ReaderPublicationNavigationImpl
      ?: return FetchNavigationItemReferencesResult(
        itemsAfter = emptyList(),
        itemsBefore = emptyList(),
        itemsInRange = emptyList(),
      )
    if (navigation.publicationHash != publicationHash) {
      return FetchNavigationItemReferencesResult(
        itemsAfter = emptyList(),
        itemsBefore = emptyList(),
        itemsInRange = emptyList(),
      )
    }

    val tocCollection = navigation.navigationCollections.find { it.type == NavigationCollectionType.TOC }
    // Filled before the options check below, so even a call that asks for no TOC fills the cache.
    val tocItems = cachedTocItems ?: run {
      val collected = tocCollection?.let { collectTocItems(it.children) } ?: emptyList()
      cachedTocItems = collected
      collected
    }

    fun toReference(item: NavigationItemImpl) = ReaderPublicationNavigationItemReference(
      readerDocumentIndexInSpine = item.readerDocumentIndexInSpine!!,
      item = item,
      collection = tocCollection,
    )

    // Empty lists unless TOC was requested explicitly; a null collectionTypes counts as not
    // requested.
    if (options.collectionTypes?.contains(NavigationCollectionType.TOC) != true || tocCollection == null || tocItems.isEmpty()) {
      return FetchNavigationItemReferencesResult(
        itemsAfter = emptyList(),
        itemsBefore = emptyList(),
        itemsInRange = emptyList(),
      )
    }

    // Past the last segment, only the final TOC entry is returned, as the item before; with no
    // segments, every index lands here.
    if (timelinePosition.segmentIndex > audioTimeline.syncMediaSegments.size - 1) {
      val nextItem = tocItems.lastOrNull()?.let(::toReference)
      return FetchNavigationItemReferencesResult(
        itemsAfter = emptyList(),
        itemsBefore = nextItem?.let { listOf(it) } ?: emptyList(),
        itemsInRange = emptyList(),
      )
    }

    val segment = audioTimeline.syncMediaSegments[timelinePosition.segmentIndex]
    val position = timelinePosition
    val offset = position.offsetWithinSegmentMs
    val segmentIndexInSpine = segment.readerDocumentIndexInSpine

    // Exact match needs both the same spine document and the same start offset.
    val indexOfExactMatch = tocItems.indexOfFirst {
      it.readerDocumentIndexInSpine == segmentIndexInSpine && it.offsetWithinSegmentMs == offset
    }

    // Without an exact match, the entry found below counts as current only when
    // includeCurrentItems asks for it.
    val hasCurrentItem = indexOfExactMatch >= 0 || options.includeCurrentItems
    val indexOfClosestPrevious = if (indexOfExactMatch >= 0) {
      indexOfExactMatch
    } else {
      // Last item that starts at or before the current position
      var indexOfClosest = -1
      // The scan relies on tocItems being ordered by spine index, then offset. For entries A(2,0),
      // B(2,5000), C(3,0) at spine 2, offset 7000, A and B pass, C breaks, and the result is 1.
      for ((index, item) in tocItems.withIndex()) {
        if (item.readerDocumentIndexInSpine!! > segmentIndexInSpine) break
        if (item.readerDocumentIndexInSpine == segmentIndexInSpine && item.offsetWithinSegmentMs > offset) break
        indexOfClosest = index
      }
      indexOfClosest
    }


    // In the example, includeCurrentItems gives current B, before A and after C; without it,
    // current is empty, before B and after C.
    val currentItem = if (hasCurrentItem && indexOfClosestPrevious >= 0) listOf(tocItems[indexOfClosestPrevious]) else emptyList()
    // When the position precedes every entry, the index is -1, so the first entry becomes the only
    // one returned.
    val nextItem = if (indexOfClosestPrevious < tocItems.lastIndex) listOf(tocItems[indexOfClosestPrevious + 1]) else emptyList()
    val previousItem = if (hasCurrentItem) {
      if (indexOfClosestPrevious > 0) listOf(tocItems[indexOfClosestPrevious - 1]) else emptyList()
    } else {
      if (indexOfClosestPrevious >= 0) listOf(tocItems[indexOfClosestPrevious]) else emptyList()
    }

    return FetchNavigationItemReferencesResult(
      itemsAfter = nextItem.map(::toReference),
      itemsBefore = previousItem.map(::toReference),
      itemsInRange = currentItem.map(::toReference),
    )
  }

  /**
   * Maps an entry back to a position; only its spine document is matched to a segment.
   */
  override fun getTimelinePosition(navigationItem: ReaderPublicationNavigationItem): TelnetroResult<SyncMediaTimelinePositionData> {
    val navigationItemImpl = navigationItem as? NavigationItemImpl ?: return TelnetroResult.Error(
      TelnetroAudioPlayerException.InvalidNavigationItemType("The provided ReaderPublicationNavigationItem implementation was not created by the Telnetro library"),
    )

    if (navigationItemImpl.publicationHash != this.publicationHash) {
      return TelnetroResult.Error(
        TelnetroAudioPlayerException.IncorrectNavigationItemPublication("The provided ReaderPublicationNavigationItem does not refer to the same publication as this timeline"),
      )
    }

    val mediaTimeline = audioTimeline
    // The first segment for that spine document is chosen, even if more segments share it.
    val segmentIndex = mediaTimeline.syncMediaSegments.indexOfFirst { it.readerDocumentIndexInSpine == navigationItemImpl.readerDocumentIndexInSpine }

    if (segmentIndex < 0) {
      return TelnetroResult.Error(
        TelnetroAudioPlayerException.NavigationItemOutsideTimeline("The provided ReaderPublicationNavigationItem refers to a position in the publication which is outside this timeline"),
      )
    }

    // The entry's offset is passed through unchanged as the offset within that segment.
    return TelnetroResult.Success(
      SyncMediaTimelinePositionData(
        segmentIndex = segmentIndex,
        offsetWithinSegmentMs = navigationItemImpl.offsetWithinSegmentMs,
      ),
    )
  }
}
