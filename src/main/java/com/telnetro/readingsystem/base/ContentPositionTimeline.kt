package com.telnetro.readingsystem.base

import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.core.base.IntegerRange
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.locator.SimpleLocatorData

/**
 * A `ContentPositionTimeline` instance represents a basic position map that can be used to display
 * reading progression throughout an entire publication.
 */
public interface ContentPositionTimeline {
    /**
     * The serialized data for this timeline.
     */
    public val serializedData: String

    /**
     * The discrete unit used for reading progression.
     */
    public val unit: ContentPositionTimelineUnit

    /**
     * The length (in `unit`) of the full `ContentPositionTimeline`.
     */
    public val length: Int

    /**
     * The document snapshots for this timeline.
     */
    public val readerDocuments: List<ReaderDocument>

    /**
     * Fetches the range for this timeline associated with the given locator.
     *
     * @param locator        The locator to fetch the timeline range for.
     *
     * @return Returns a `TelnetroResult` containing the `IntegerRange` representing the start and end
     * positions for the given locator.
     */
    public suspend fun fetchTimelineRange(locator: SimpleLocatorData): TelnetroResult<IntegerRange>
    /**
     * Navigation item variant. The range is measured in `unit`.
     */
    public suspend fun fetchTimelineRange(navigationItem: ReaderPublicationNavigationItem): TelnetroResult<IntegerRange>
    /**
     * Callback forms deliver the range to onSuccess and failures to onError instead of a
     * TelnetroResult.
     */
    public fun fetchTimelineRange(locator: SimpleLocatorData, onSuccess: (IntegerRange) -> Unit, onError: (TelnetroException) -> Unit)
    public fun fetchTimelineRange(navigationItem: ReaderPublicationNavigationItem, onSuccess: (IntegerRange) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Fetches the position for this timeline associated with the given locator.
     *
     * @param locator        The locator to fetch the timeline position for.
     *
     * @return Returns a `TelnetroResult` containing the `Int` representing the position for the given
     * locator.
     */
    public suspend fun fetchTimelinePosition(locator: SimpleLocatorData): TelnetroResult<Int>
    /**
     * Navigation item variant of the single position lookup.
     */
    public suspend fun fetchTimelinePosition(navigationItem: ReaderPublicationNavigationItem): TelnetroResult<Int>
    /**
     * Callback forms of fetchTimelinePosition.
     */
    public fun fetchTimelinePosition(locator: SimpleLocatorData, onSuccess: (Int) -> Unit, onError: (TelnetroException) -> Unit)
    public fun fetchTimelinePosition(navigationItem: ReaderPublicationNavigationItem, onSuccess: (Int) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Fetches the positions for this timeline associated with the given `SimpleLocatorData`s.
     *
     * @param locators       The locators to fetch the timeline positions for.
     *
     * @return Returns a list of `TelnetroResult` objects where each item corresponds to the element of the
     * same index within the input list.
     */
    public suspend fun fetchTimelinePositions(locators: List<SimpleLocatorData>): TelnetroResult<List<TelnetroResult<Int>>>
    /**
     * The outer onError covers failure of the whole call. Per-locator failures arrive inside the
     * list, at the same index as the input, so one bad locator does not fail the batch.
     */
    public fun fetchTimelinePositions(locators: List<SimpleLocatorData>, onSuccess: (List<TelnetroResult<Int>>) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Fetches the positions for this timeline associated with the given `ReaderPublicationNavigationItem`s.
     *
     * @param navigationItems       The navigation items to fetch the timeline positions for.
     *
     * @return Returns a list of `TelnetroResult` objects where each item corresponds to the element of the
     * same index within the input list.
     */
    public suspend fun fetchTimelinePositionsForNavigationItems(navigationItems: List<ReaderPublicationNavigationItem>): TelnetroResult<List<TelnetroResult<Int>>>
    /**
     * Callback form with the same two-level results: an outer error for the call, and inner
     * results per navigation item by index.
     */
    public fun fetchTimelinePositionsForNavigationItems(navigationItems: List<ReaderPublicationNavigationItem>, onSuccess: (List<TelnetroResult<Int>>) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Fetches the SimpleLocatorData corresponding to the given position for this timeline.
     *
     * @param timelinePosition The timeline position.
     *
     * @return Returns a `TelnetroResult` containing the `SimpleLocatorData` corresponding to the given
     * timeline position.
     */
    public suspend fun fetchLocator(timelinePosition: Int): TelnetroResult<SimpleLocatorData>
    /**
     * The position is counted in `unit`, the same scale as `length`.
     */
    public fun fetchLocator(timelinePosition: Int, onSuccess: (SimpleLocatorData) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Fetches the SimpleLocatorData for this timeline corresponding to the given range.
     *
     * @param start The timeline start position.
     * @param end   The timeline end position.
     *
     * @return Returns a `TelnetroResult` containing the `SimpleLocatorData` corresponding to the given
     * timeline range.
     */
    public suspend fun fetchLocatorAsRange(start: Int, end: Int): TelnetroResult<SimpleLocatorData>
    /**
     * Callback form. Both start and end are positions in `unit`.
     */
    public fun fetchLocatorAsRange(start: Int, end: Int, onSuccess: (SimpleLocatorData) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Checks whether the given locator lies within this timeline's range.
     *
     * @param locator The locator to check for intersection.
     * @return Returns a `TelnetroResult` containing a boolean indicating whether the locator is contained
     * in this timeline's range.
     */
    public suspend fun intersectsLocator(locator: SimpleLocatorData): TelnetroResult<Boolean>
    /**
     * Navigation item variant of the intersection check.
     */
    public suspend fun intersectsLocator(navigationItem: ReaderPublicationNavigationItem): TelnetroResult<Boolean>
    /**
     * Callback forms of intersectsLocator.
     */
    public fun intersectsLocator(locator: SimpleLocatorData, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit)
    public fun intersectsLocator(navigationItem: ReaderPublicationNavigationItem, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit)
}
