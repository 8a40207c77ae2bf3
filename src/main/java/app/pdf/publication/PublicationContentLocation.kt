/*
 * Answers position queries about one locator in one publication by forwarding each query, with the
 * publication id, to the PublicationBridge and turning the reply into a TelnetroResult. Each query
 * comes in two forms. The suspend form does the bridge call inside try/catch. The callback form
 * passes that suspend call, with onSuccess and onError, to launchWithResult. Other locations can
 * be given as a raw locator or as a navigation item, which must be a SpineNavigationItem.
 * Navigation references and content block targets come back from the bridge as ids and spine
 * indices. They are then resolved against the publication's navigation data, loaded on demand, or
 * against each spine document's content block tree.
 */
package app.pdf.publication

import app.loading.PublicationBridge
import app.reader.SpineNavigationItem
import app.reader.launchWithResult
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.readingsystem.base.ContentBlockTarget
import com.telnetro.readingsystem.base.ContentBlockTargetFetchMode
import com.telnetro.readingsystem.base.ContentLocation
import com.telnetro.readingsystem.base.ContentLocationContentResolver
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesOptions
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesResult
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItemReference
import com.telnetro.readingsystem.base.WebClientFetchNavigationItemReferencesResultData
import com.telnetro.readingsystem.base.WebClientReaderPublicationNavigationItemReferenceData
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.InvalidReaderPublicationNavigationItem
import com.telnetro.readingsystem.exception.toTelnetroException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * A ContentLocation for one locator in one publication. Every query is sent over the bridge with
 * the publication id and this locator. Bridge failures come back as TelnetroResult.Error instead
 * of being thrown. Operations that produce a new location return a new instance that shares the
 * same channel and publication, and this one keeps its locator.
 */
class PublicationContentLocation(
    override val locator: SimpleLocatorData,
    val channel: PublicationBridge,
    val publication: ReaderPublicationImpl
) : ContentLocation, CoroutineScope {
    /**
     * Built once at construction from the publication id and this locator. Both are fixed for the
     * object's life, so the resolver always points at the same place as this location.
     */
    override val contentResolver: ContentLocationContentResolver =
        LocatorContentResolver(publication.publicationId, locator, channel)

    /**
     * The context holds only the main dispatcher and no Job. Coroutines started in this scope run
     * on the main thread, and no parent job here cancels them as a group.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Inside the initializer, the argument locator is still the property; the local of the same
     * name only exists after this line. A null reply from the bridge makes the !! throw
     * NullPointerException, which the catch turns into an Error like any other bridge failure.
     */
    override suspend fun collapseToEnd(): TelnetroResult<ContentLocation> {
        return try {
            val locator = channel.locationCollapseToEnd(publication.publicationId, locator)
            TelnetroResult.Success(PublicationContentLocation(locator!!, channel, publication))
        } catch (exception: Throwable) {
            TelnetroResult.Error(exception.toTelnetroException())
        }
    }

    /**
     * Same steps as collapseToEnd, but the bridge collapses toward the start. A null reply becomes
     * an Error through the !! and the catch.
     */
    override suspend fun collapseToStart(): TelnetroResult<ContentLocation> {
        return try {
            val locator = channel.locationCollapseToStart(publication.publicationId, locator)
            TelnetroResult.Success(PublicationContentLocation(locator!!, channel, publication))
        } catch (exception: Throwable) {
            TelnetroResult.Error(exception.toTelnetroException())
        }
    }

    /**
     * The other locator is wrapped in WebClientLocation.Locator. The bridge takes the same
     * location type here as for navigation items, and the variant tags which kind it is.
     */
    override suspend fun contains(otherLocation: SimpleLocatorData): TelnetroResult<Boolean> {
        return try {
            val result =
                channel.locationContains(
                    publication.publicationId,
                    locator,
                    WebClientLocation.Locator(otherLocation)
                )
            TelnetroResult.Success(result)
        } catch (exception: Throwable) {
            TelnetroResult.Error(exception.toTelnetroException())
        }
    }

    /**
     * The bridge builds a range from this locator to the other one and returns one locator for the
     * whole range. It goes into a new instance, so this instance still points at its own locator.
     */
    override suspend fun createRangeTo(otherLocation: SimpleLocatorData): TelnetroResult<ContentLocation> {
        return try {
            val locator =
                channel.locationCreateRange(
                    publication.publicationId,
                    locator,
                    WebClientLocation.Locator(otherLocation)
                )
            TelnetroResult.Success(PublicationContentLocation(locator!!, channel, publication))
        } catch (exception: Throwable) {
            TelnetroResult.Error(exception.toTelnetroException())
        }
    }

    /**
     * The boolean from the bridge is returned as is. Any exception from the call comes back as
     * Error, never as false.
     */
    override suspend fun equalsLocator(otherLocation: SimpleLocatorData): TelnetroResult<Boolean> {
        return try {
            val result =
                channel.locationEquals(
                    publication.publicationId,
                    locator,
                    WebClientLocation.Locator(otherLocation)
                )
            TelnetroResult.Success(result)
        } catch (exception: Throwable) {
            TelnetroResult.Error(exception.toTelnetroException())
        }
    }

    /**
     * buildNavigationItemReferences runs inside the try. So the exception it throws when
     * navigation loading fails, an unknown item id (!!), or a missing collection index (first) all
     * come back as Error.
     */
    override suspend fun fetchNavigationItemReferences(options: FetchNavigationItemReferencesOptions): TelnetroResult<FetchNavigationItemReferencesResult> {
        return try {
            val result =
                channel.fetchNavigationItemReferences(
                    publication.publicationId,
                    locator,
                    options
                )
            TelnetroResult.Success(buildNavigationItemReferences(result))
        } catch (exception: Throwable) {
            TelnetroResult.Error(exception.toTelnetroException())
        }
    }

    /**
     * Two stages. The bridge returns the spine indices of the documents this location touches, and
     * the indices are then turned into ReaderDocument objects from publication.spine.
     */
    override suspend fun fetchReaderDocuments(): TelnetroResult<List<ReaderDocument>> {
        val result = try {
            val documentIndices =
                channel.fetchLocationReaderDocuments(
                    publication.publicationId,
                    locator
                )

            TelnetroResult.Success(documentIndices)
        } catch (exception: Throwable) {
            TelnetroResult.Error(exception.toTelnetroException())
        }

        // Indices are converted with toInt and looked up in order. Example: a reply of [0, 2]
        // gives spine[0] then spine[2]. An Error from the first stage is returned unchanged. This
        // lookup runs after the try, so the catch above does not cover it.
        return when (result) {
            is TelnetroResult.Success -> TelnetroResult.Success(
                result.data.map { i -> publication.spine[i.toInt()] })
            is TelnetroResult.Error -> result
        }
    }

    /**
     * This locator goes first and the other second. Which ranges count as intersecting is decided
     * by the bridge.
     */
    override suspend fun intersects(otherLocation: SimpleLocatorData): TelnetroResult<Boolean> {
        return try {
            val result =
                channel.locationIntersects(
                    publication.publicationId,
                    locator,
                    WebClientLocation.Locator(otherLocation)
                )
            TelnetroResult.Success(result)
        } catch (exception: Throwable) {
            TelnetroResult.Error(exception.toTelnetroException())
        }
    }

    /**
     * The argument order is this locator, then the other. The result answers the question for this
     * location relative to the other.
     */
    override suspend fun isAfter(otherLocation: SimpleLocatorData): TelnetroResult<Boolean> {
        return try {
            val result =
                channel.locationIsAfter(
                    publication.publicationId,
                    locator,
                    WebClientLocation.Locator(otherLocation)
                )
            TelnetroResult.Success(result)
        } catch (exception: Throwable) {
            TelnetroResult.Error(exception.toTelnetroException())
        }
    }

    /**
     * Mirrors isAfter with the same argument order. The bridge may answer false to both isBefore
     * and isAfter, for example when the locations overlap, so one is not the negation of the
     * other.
     */
    override suspend fun isBefore(otherLocation: SimpleLocatorData): TelnetroResult<Boolean> {
        return try {
            val result =
                channel.locationIsBefore(
                    publication.publicationId,
                    locator,
                    WebClientLocation.Locator(otherLocation)
                )
            TelnetroResult.Success(result)
        } catch (exception: Throwable) {
            TelnetroResult.Error(exception.toTelnetroException())
        }
    }

    /**
     * Only SpineNavigationItem carries the spine index and id the bridge needs. Any other
     * implementation throws InvalidReaderPublicationNavigationItem inside the try, so the caller
     * gets an Error, not an exception.
     */
    override suspend fun contains(otherLocation: ReaderPublicationNavigationItem): TelnetroResult<Boolean> {
        return try {
            // as? gives null for any type other than SpineNavigationItem, and the elvis then
            // throws, so the cast itself never throws ClassCastException.
            val typedOtherLocation = otherLocation as? SpineNavigationItem
                ?: throw InvalidReaderPublicationNavigationItem()

            // The item's spineIndex goes in the publicationId field and its id in
            // navigationItemId. The five navigation-item overloads build this value the same way.
            val result =
                channel.locationContains(
                    publication.publicationId,
                    locator,
                    WebClientLocation.NavigationItem(
                        publicationId = typedOtherLocation.spineIndex,
                        navigationItemId = typedOtherLocation.id
                    )
                )
            TelnetroResult.Success(result)
        } catch (exception: Throwable) {
            TelnetroResult.Error(exception.toTelnetroException())
        }
    }

    /**
     * Same cast check and NavigationItem building as contains. Only the bridge call differs.
     */
    override suspend fun equalsLocator(otherLocation: ReaderPublicationNavigationItem): TelnetroResult<Boolean> {
        return try {
            val typedOtherLocation = otherLocation as? SpineNavigationItem
                ?: throw InvalidReaderPublicationNavigationItem()

            val result =
                channel.locationEquals(
                    publication.publicationId,
                    locator,
                    WebClientLocation.NavigationItem(
                        publicationId = typedOtherLocation.spineIndex,
                        navigationItemId = typedOtherLocation.id
                    )
                )
            TelnetroResult.Success(result)
        } catch (exception: Throwable) {
            TelnetroResult.Error(exception.toTelnetroException())
        }
    }

    /**
     * A non-spine item gives an Error carrying InvalidReaderPublicationNavigationItem, not false.
     */
    override suspend fun intersects(otherLocation: ReaderPublicationNavigationItem): TelnetroResult<Boolean> {
        return try {
            val typedOtherLocation = otherLocation as? SpineNavigationItem
                ?: throw InvalidReaderPublicationNavigationItem()

            val result =
                channel.locationIntersects(
                    publication.publicationId,
                    locator,
                    WebClientLocation.NavigationItem(
                        publicationId = typedOtherLocation.spineIndex,
                        navigationItemId = typedOtherLocation.id
                    )
                )
            TelnetroResult.Success(result)
        } catch (exception: Throwable) {
            TelnetroResult.Error(exception.toTelnetroException())
        }
    }

    /**
     * Same pattern as the other navigation-item overloads. This locator is sent first and the
     * navigation item second.
     */
    override suspend fun isAfter(otherLocation: ReaderPublicationNavigationItem): TelnetroResult<Boolean> {
        return try {
            val typedOtherLocation = otherLocation as? SpineNavigationItem
                ?: throw InvalidReaderPublicationNavigationItem()

            val result =
                channel.locationIsAfter(
                    publication.publicationId,
                    locator,
                    WebClientLocation.NavigationItem(
                        publicationId = typedOtherLocation.spineIndex,
                        navigationItemId = typedOtherLocation.id
                    )
                )
            TelnetroResult.Success(result)
        } catch (exception: Throwable) {
            TelnetroResult.Error(exception.toTelnetroException())
        }
    }

    /**
     * As with the locator overload, the bridge decides the order, and an item that fails the cast
     * check becomes an Error.
     */
    override suspend fun isBefore(otherLocation: ReaderPublicationNavigationItem): TelnetroResult<Boolean> {
        return try {
            val typedOtherLocation = otherLocation as? SpineNavigationItem
                ?: throw InvalidReaderPublicationNavigationItem()

            val result =
                channel.locationIsBefore(
                    publication.publicationId,
                    locator,
                    WebClientLocation.NavigationItem(
                        publicationId = typedOtherLocation.spineIndex,
                        navigationItemId = typedOtherLocation.id
                    )
                )
            TelnetroResult.Success(result)
        } catch (exception: Throwable) {
            TelnetroResult.Error(exception.toTelnetroException())
        }
    }

    /**
     * Combines the cast check with the range building of the locator overload. A null range
     * locator from the bridge fails at the !! and comes back as Error.
     */
    override suspend fun createRangeTo(otherLocation: ReaderPublicationNavigationItem): TelnetroResult<ContentLocation> {
        return try {
            val typedOtherLocation = otherLocation as? SpineNavigationItem
                ?: throw InvalidReaderPublicationNavigationItem()

            val locator =
                channel.locationCreateRange(
                    publication.publicationId,
                    locator,
                    WebClientLocation.NavigationItem(
                        publicationId = typedOtherLocation.spineIndex,
                        navigationItemId = typedOtherLocation.id
                    )
                )
            TelnetroResult.Success(PublicationContentLocation(locator!!, channel, publication))
        } catch (exception: Throwable) {
            TelnetroResult.Error(exception.toTelnetroException())
        }
    }

    /**
     * Each callback overload from here on calls the suspend overload with the same arguments
     * through launchWithResult. A change to a suspend method also reaches its callback form.
     */
    override fun fetchNavigationItemReferences(
        options: FetchNavigationItemReferencesOptions,
        onSuccess: (FetchNavigationItemReferencesResult) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        launchWithResult({ fetchNavigationItemReferences(options) }, onSuccess, onError)
    }

    /**
     * The new location is passed to onSuccess. This location is not changed.
     */
    override fun collapseToEnd(onSuccess: (ContentLocation) -> Unit, onError: (TelnetroException) -> Unit) {
        launchWithResult({ collapseToEnd() }, onSuccess, onError)
    }

    override fun collapseToStart(onSuccess: (ContentLocation) -> Unit, onError: (TelnetroException) -> Unit) {
        launchWithResult({ collapseToStart() }, onSuccess, onError)
    }

    /**
     * Because of the uncovered lookup in the suspend fetchReaderDocuments, an exception there does
     * not pass through the Error path to onError.
     */
    override fun fetchReaderDocuments(
        onSuccess: (List<ReaderDocument>) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        launchWithResult({ fetchReaderDocuments() }, onSuccess, onError)
    }

    /**
     * Overload resolution picks contains(SimpleLocatorData) because otherLocation has that static
     * type, so the lambda does not call itself.
     */
    override fun contains(
        otherLocation: SimpleLocatorData,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        launchWithResult({ contains(otherLocation) }, onSuccess, onError)
    }

    override fun equalsLocator(
        otherLocation: SimpleLocatorData,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        launchWithResult({ equalsLocator(otherLocation) }, onSuccess, onError)
    }

    override fun intersects(
        otherLocation: SimpleLocatorData,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        launchWithResult({ intersects(otherLocation) }, onSuccess, onError)
    }

    override fun isAfter(
        otherLocation: SimpleLocatorData,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        launchWithResult({ isAfter(otherLocation) }, onSuccess, onError)
    }

    override fun isBefore(
        otherLocation: SimpleLocatorData,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        launchWithResult({ isBefore(otherLocation) }, onSuccess, onError)
    }

    /**
     * otherLocation has the static type ReaderPublicationNavigationItem, so the navigation-item
     * suspend overload is called. Its cast check runs only once the coroutine executes.
     */
    override fun contains(
        otherLocation: ReaderPublicationNavigationItem,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        launchWithResult({ contains(otherLocation) }, onSuccess, onError)
    }

    override fun equalsLocator(
        otherLocation: ReaderPublicationNavigationItem,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        launchWithResult({ equalsLocator(otherLocation) }, onSuccess, onError)
    }

    override fun intersects(
        otherLocation: ReaderPublicationNavigationItem,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        launchWithResult({ intersects(otherLocation) }, onSuccess, onError)
    }

    override fun isAfter(
        otherLocation: ReaderPublicationNavigationItem,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        launchWithResult({ isAfter(otherLocation) }, onSuccess, onError)
    }

    override fun isBefore(
        otherLocation: ReaderPublicationNavigationItem,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        launchWithResult({ isBefore(otherLocation) }, onSuccess, onError)
    }

    /**
     * The parameter is named endLocation here and otherLocation in the suspend form. Only the name
     * differs; it is passed through unchanged.
     */
    override fun createRangeTo(
        endLocation: SimpleLocatorData,
        onSuccess: (ContentLocation) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        launchWithResult({ createRangeTo(endLocation) }, onSuccess, onError)
    }

    override fun createRangeTo(
        endLocation: ReaderPublicationNavigationItem,
        onSuccess: (ContentLocation) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        launchWithResult({ createRangeTo(endLocation) }, onSuccess, onError)
    }

    /**
     * Maps the bridge's id-based references to objects. It needs every navigationItemId to be a
     * key of itemsById and every collectionIndex to match some collection's index. Called
     * directly, outside fetchNavigationItemReferences, its exceptions reach the caller uncaught.
     */
    suspend fun buildNavigationItemReferences(
        result: WebClientFetchNavigationItemReferencesResultData
    ): FetchNavigationItemReferencesResult {
        // publicationNavigation holds the navigation data once it has been loaded. Null means it has not
        // been fetched yet.
        val navigationData = publication.publicationNavigation

        // Navigation data is not loaded yet: fetch it, then try again.
        if (navigationData == null) {
            // A failed fetch stops here with a TelnetroException that keeps the cause. Retrying
            // would repeat the same failure.
            val fetchResult = publication.fetchPublicationNavigation()
            if (fetchResult is TelnetroResult.Error) {
                throw TelnetroException(
                    message = "Unable to fetch publication navigation items",
                    cause = fetchResult.exception
                )
            }
            // The retry relies on a successful fetch having filled publicationNavigation. Otherwise it
            // would reach this branch again.
            return buildNavigationItemReferences(result)
        }

        // Local function declared after the null branch, which always returns. navigationData is
        // smart-cast to non-null here and captured by the closure.
        fun wrapNavigationItemReference(data: WebClientReaderPublicationNavigationItemReferenceData): ReaderPublicationNavigationItemReference {
            // An id missing from itemsById makes the !! throw NullPointerException.
            val item = navigationData.itemsById[data.navigationItemId]!!
            // Linear search over the collections for each reference. If no collection has this
            // index, first throws NoSuchElementException. If several do, the first in list order
            // wins.
            val collection = navigationData.navigationCollections.first { c ->
                c.index == data.collectionIndex
            }

            // The spine index comes straight from the bridge data. It is not checked against
            // publication.spine here.
            return ReaderPublicationNavigationItemReference(
                data.readerDocumentIndexInSpine,
                item,
                collection
            )
        }

        // Each of the three lists is mapped on its own and keeps the bridge's order. Example: two
        // itemsBefore and one itemsInRange give two and one references, and itemsAfter stays empty
        // if the bridge sent none.
        return FetchNavigationItemReferencesResult(
            itemsAfter = result.itemsAfter.map(::wrapNavigationItemReference),
            itemsBefore = result.itemsBefore.map(::wrapNavigationItemReference),
            itemsInRange = result.itemsInRange.map(::wrapNavigationItemReference)
        )
    }

    /**
     * Unlike the other bridge calls, this locator is sent wrapped in WebClientLocation.Locator.
     * Targets are resolved one at a time in the map: the document by spine index, then its content
     * block tree, then the block by id. The first failure ends the whole call, with no partial
     * list.
     */
    override suspend fun fetchContentBlockTargets(mode: ContentBlockTargetFetchMode): TelnetroResult<List<ContentBlockTarget>> {
        return try {
            val targets =
                channel.fetchLocationContentBlockTargets(
                    publication.publicationId,
                    WebClientLocation.Locator(locator),
                    mode
                )


            TelnetroResult.Success(targets.map { target ->
                val document = publication.spine[target.readerDocumentIndexInSpine]
                // map is inline, so suspend calls like this one can run inside its lambda.
                val contentBlockTreeResult = document.fetchContentBlockTree()
                if (contentBlockTreeResult is TelnetroResult.Error) {
                    throw TelnetroException(
                        "Unable to fetch content block targets",
                        cause = contentBlockTreeResult.exception
                    )
                }

                // TelnetroResult has only Success and Error, as the when in fetchReaderDocuments
                // shows. After the Error check above, this cast always holds.
                val contentBlock =
                    (contentBlockTreeResult as TelnetroResult.Success).data.getContentBlockById(
                        target.contentBlockId
                    )

                // An id missing from the tree throws an exception with no cause. The failed tree
                // load above keeps its cause.
                if (contentBlock == null) {
                    throw TelnetroException(
                        "Unable to fetch content block targets. Unable to get content block by id."
                    )
                }

                // Position fields are copied unchanged from the bridge target. Only contentBlock
                // is swapped for the resolved object.
                ContentBlockTargetImpl(
                    anchorPoint = target.anchorPoint,
                    charLength = target.charLength,
                    charOffset = target.charOffset,
                    contentBlock = contentBlock,
                    readerDocumentIndexInSpine = target.readerDocumentIndexInSpine
                )
            })
        } catch (exception: Throwable) {
            // Catches the TelnetroExceptions thrown inside the map lambda as well as bridge
            // failures. toTelnetroException receives these already as TelnetroException.
            TelnetroResult.Error(exception.toTelnetroException())
        }
    }
}
