package com.telnetro.readingsystem.base

import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.locator.SimpleLocatorData

/**
 * A `ContentLocation` instance wraps a `SimpleLocatorData` object, which can be used to perform various
 * operations on a location, as well as helping to retrieve a suitable content resolver.
 */
public interface ContentLocation {
    /**
     * The actual locator of the content location.
     */
    public val locator: SimpleLocatorData

    /**
     * A suitable content resolver for the content location.
     */
    public val contentResolver: ContentLocationContentResolver

    /**
     * Checks if the given locator intersects with the current content location.
     *
     * @param otherLocation The locator to check against the content location.
     * @return Returns a `TelnetroResult` containing a boolean indicating whether the locator intersects.
     */
    public suspend fun intersects(otherLocation: SimpleLocatorData): TelnetroResult<Boolean>
    /**
     * Same check, taking a navigation item in place of a locator.
     */
    public suspend fun intersects(otherLocation: ReaderPublicationNavigationItem): TelnetroResult<Boolean>
    /**
     * Callback form: the outcome goes to onSuccess, and a failure goes to onError instead of being
     * wrapped in a TelnetroResult.
     */
    public fun intersects(otherLocation: SimpleLocatorData, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit)
    public fun intersects(otherLocation: ReaderPublicationNavigationItem, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Checks if the given locator is contained within the current content location.
     *
     * @param otherLocation The locator to check.
     * @return Returns a TelnetroResult containing a boolean indicating whether the locator is contained.
     */
    public suspend fun contains(otherLocation: SimpleLocatorData): TelnetroResult<Boolean>
    /**
     * Navigation item variant of contains.
     */
    public suspend fun contains(otherLocation: ReaderPublicationNavigationItem): TelnetroResult<Boolean>
    /**
     * Callback forms follow the same onSuccess/onError split as intersects.
     */
    public fun contains(otherLocation: SimpleLocatorData, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit)
    public fun contains(otherLocation: ReaderPublicationNavigationItem, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Checks if the given locator is after the current location.
     *
     * @param otherLocation The locator to check against the current location.
     * @return Returns a `TelnetroResult` containing a boolean indicating whether the locator is after the current location.
     */
    public suspend fun isAfter(otherLocation: SimpleLocatorData): TelnetroResult<Boolean>
    /**
     * Navigation item variant of isAfter.
     */
    public suspend fun isAfter(otherLocation: ReaderPublicationNavigationItem): TelnetroResult<Boolean>
    /**
     * Callback forms of isAfter, with the result passed to onSuccess and failures to onError.
     */
    public fun isAfter(otherLocation: SimpleLocatorData, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit)
    public fun isAfter(otherLocation: ReaderPublicationNavigationItem, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Checks if the given locator is before the current location.
     *
     * @param otherLocation The locator to check against the current location.
     * @return Returns a `TelnetroResult` containing a boolean indicating whether the locator is before the current location.
     */
    public suspend fun isBefore(otherLocation: SimpleLocatorData): TelnetroResult<Boolean>
    /**
     * Navigation item variant of isBefore.
     */
    public suspend fun isBefore(otherLocation: ReaderPublicationNavigationItem): TelnetroResult<Boolean>
    /**
     * Callback forms of isBefore, with the same split as the other comparisons.
     */
    public fun isBefore(otherLocation: SimpleLocatorData, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit)
    public fun isBefore(otherLocation: ReaderPublicationNavigationItem, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Checks if the given locator is equal to the current location.
     *
     * @param otherLocation The locator to check against the current location.
     * @return Returns a `TelnetroResult` containing a boolean indicating whether the locator is equal to the current location.
     */
    public suspend fun equalsLocator(otherLocation: SimpleLocatorData): TelnetroResult<Boolean>
    /**
     * Navigation item variant of equalsLocator. The name avoids clashing with Any.equals.
     */
    public suspend fun equalsLocator(otherLocation: ReaderPublicationNavigationItem): TelnetroResult<Boolean>
    /**
     * Callback forms of equalsLocator.
     */
    public fun equalsLocator(otherLocation: SimpleLocatorData, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit)
    public fun equalsLocator(otherLocation: ReaderPublicationNavigationItem, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Collapses the current location to its starting point.
     *
     * @return Returns a `TelnetroResult` containing the new `ContentLocation` instance.
     */
    public suspend fun collapseToStart(): TelnetroResult<ContentLocation>
    /**
     * Callback form of collapseToStart. The new location is passed to onSuccess, and this instance
     * is not changed by the interface contract.
     */
    public fun collapseToStart(onSuccess: (ContentLocation) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Collapses the current location to its end point.
     *
     * @return Returns a `TelnetroResult` containing the new `ContentLocation` instance.
     */
    public suspend fun collapseToEnd(): TelnetroResult<ContentLocation>
    /**
     * Callback form of collapseToEnd, delivering the new location to onSuccess.
     */
    public fun collapseToEnd(onSuccess: (ContentLocation) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Creates a range from the current location to the given end location.
     *
     * @param endLocation The locator representing the end of the range.
     * @return Returns a `TelnetroResult` containing the new range.
     */
    public suspend fun createRangeTo(endLocation: SimpleLocatorData): TelnetroResult<ContentLocation>
    /**
     * The range end can also be given as a navigation item. The current location is the start.
     */
    public suspend fun createRangeTo(endLocation: ReaderPublicationNavigationItem): TelnetroResult<ContentLocation>
    /**
     * Callback forms deliver the new range location to onSuccess and failures to onError.
     */
    public fun createRangeTo(endLocation: SimpleLocatorData, onSuccess: (ContentLocation) -> Unit, onError: (TelnetroException) -> Unit)
    public fun createRangeTo(endLocation: ReaderPublicationNavigationItem, onSuccess: (ContentLocation) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Retrieves document snapshots that intersect with the current content location.
     *
     * @return Returns a `TelnetroResult` containing a list of intersecting `ReaderDocument` instances.
     */
    public suspend fun fetchReaderDocuments(): TelnetroResult<List<ReaderDocument>>
    /**
     * Callback form of fetchReaderDocuments. An empty list is a success, not an error.
     */
    public fun fetchReaderDocuments(onSuccess: (List<ReaderDocument>) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Fetches navigation item references that are contained within the bounds of the content location based on `FetchNavigationItemReferencesOptions`.
     *
     * @param options An instance of `FetchNavigationItemReferencesOptions`, which is used to configure the search for navigation items.
     * @return Returns a `TelnetroResult` containing a `FetchNavigationItemReferencesResult` instance with the found navigation items.
     */
    public suspend fun fetchNavigationItemReferences(options: FetchNavigationItemReferencesOptions): TelnetroResult<FetchNavigationItemReferencesResult>
    /**
     * Callback form taking the same options object as the suspend variant.
     */
    public fun fetchNavigationItemReferences(options: FetchNavigationItemReferencesOptions, onSuccess: (FetchNavigationItemReferencesResult) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Fetches ContentBlockTarget instances contained within this content location.
     *
     * @param fetchMode     Specifies which block targets to fetch.
     *
     * @return Returns a `TelnetroResult` containing a list of `ContentBlockTarget` instances contained within this content location
     */
    public suspend fun fetchContentBlockTargets(fetchMode: ContentBlockTargetFetchMode): TelnetroResult<List<ContentBlockTarget>>
}
