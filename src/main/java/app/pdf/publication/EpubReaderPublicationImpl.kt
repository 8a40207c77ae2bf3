/*
 * Implements the EPUB publication API on top of a native bridge. Each request is built from
 * publicationId and sent through publicationChannel, and anything the bridge throws comes back as
 * TelnetroResult.Error. Timeline creation draws an id from the shared TimelineIdCounter, waits for
 * the bridge reply, clears that id's pending callback, then wraps the reply in a timeline object
 * bound to its own channel under the same id. Callback-style overloads hand off to the suspend
 * versions through launchWithResult. Option changes and timeline destruction are one-way
 * notifications.
 */
package app.pdf.publication

import app.publicationdata.PublicationData
import app.loading.ContentPositionTimelineBridge
import app.loading.LifecycleHub
import app.loading.PublicationBridge
import app.loading.SyncMediaTimelineBridge
import app.reader.PublicationNavigation
import app.reader.launchWithResult
import app.sync.TimelineIdCounter
import app.storage.PublicationStorage
import app.timeline.NavigationItemTimelinePosition
import app.timeline.PublicationNavigationWithTimelinePositions
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.ResourceProvider
import com.telnetro.core.io.ResourceRequestOptions
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationOutgoingNotification
import com.telnetro.readingsystem.base.ContentLocation
import com.telnetro.readingsystem.base.ContentPositionTimeline
import com.telnetro.readingsystem.base.EncryptionMethod
import com.telnetro.readingsystem.base.EpubPublicationMetadata
import com.telnetro.readingsystem.base.EpubReaderPublication
import com.telnetro.readingsystem.base.MediaOverlaySyncMediaTimelineConfiguration
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.base.ReaderPublicationStorage
import com.telnetro.readingsystem.base.SyncMediaTimeline
import com.telnetro.readingsystem.exception.InvalidReaderPublicationException
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.toTelnetroException
import com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineOptions
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions
import com.telnetro.readingsystem.listener.OnPublicationStorageChangedListener
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * EpubReaderPublication implementation backed by the native bridge.
 */
class EpubReaderPublicationImpl(
    response: PublicationLoadedResponse,
    options: EpubReaderPublicationOptions,
    encryptionMethods: List<EncryptionMethod>,
    readerPublicationChannel: PublicationBridge,
    engine: ReadingSystemEngineImpl,
    syncMediaChannel: SyncMediaTimelineBridge,
    ttsChannel: LifecycleHub,
    contentPositionTimelineChannel: ContentPositionTimelineBridge,
    resourceProvider: ResourceProvider? = null,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ReaderPublicationImpl(
    response = response,
    readerPublicationChannel = readerPublicationChannel,
    ttsChannel = ttsChannel,
    syncMediaChannel = syncMediaChannel,
    engine = engine,
    contentPositionTimelineChannel = contentPositionTimelineChannel,
    resourceProvider = resourceProvider,
), EpubReaderPublication {

    /**
     * The safe cast leaves this null when the loaded publication data is not the EpubPublication
     * variant.
     */
    override val coverImageUrl: String? = (response.publicationData as? PublicationData.EpubPublication)?.coverImageUrl

    /**
     * This is a hard cast, so construction throws ClassCastException if the metadata from
     * sourcePublication is not EpubPublicationMetadata.
     */
    override val sourcePublicationMetadata: EpubPublicationMetadata = sourcePublication.metadata as EpubPublicationMetadata

    /**
     * associateBy keeps the last entry for a repeated name, so duplicate method names collapse to
     * the one listed last.
     */
    val encryptionMethodsByName: Map<String, EncryptionMethod> = encryptionMethods.associateBy { it.name }

    /**
     * Holds registered storage listeners in insertion order; the add method below keeps entries
     * unique.
     */
    private val storageChangedListeners = ArrayList<OnPublicationStorageChangedListener>()

    /**
     * The storage object is built from the same publication id and channel, so its requests are
     * addressed to this publication on the native side.
     */
    override val readerPublicationStorage: ReaderPublicationStorage =
        PublicationStorage(publicationId, readerPublicationChannel)

    /**
     * Whatever defaultLocatorUrl the caller passes is replaced by the publication's own. For
     * example, assigning options with a different URL stores and sends a copy that carries this
     * publication's URL instead.
     */
    override var options: EpubReaderPublicationOptions = options
        set(value) {
            // Keep the publication's own default locator URL
            val updatedOptions = if (value.defaultLocatorUrl != defaultLocatorUrl) {
                value.copy(defaultLocatorUrl = defaultLocatorUrl)
            } else value

            // The field is stored before the notification goes out, so reading options afterwards
            // returns exactly what was sent to the native side.
            field = updatedOptions
            val notification = ReaderPublicationOutgoingNotification.SetEpubOptions(publicationId, updatedOptions)
            publicationChannel.bridgeInput.sendNotification(notification, publicationChannel.channelId)
        }

    /**
     * Uses a default MediaOverlaySyncMediaTimelineConfiguration, then delegates to the
     * configurable suspend overload.
     */
    override suspend fun createMediaOverlaySyncMediaTimeline(
        readerDocuments: List<ReaderDocument>,
        progressCallback: (progress: Int) -> Unit,
    ): TelnetroResult<SyncMediaTimelineImpl> {
        return createMediaOverlaySyncMediaTimeline(
            readerDocuments,
            MediaOverlaySyncMediaTimelineConfiguration(),
            progressCallback,
        )
    }

    /**
     * Callback variant with the default configuration; it forwards to the callback overload that
     * takes a configuration.
     */
    override fun createMediaOverlaySyncMediaTimeline(
        readerDocuments: List<ReaderDocument>,
        onSuccess: (timeline: SyncMediaTimeline) -> Unit,
        onError: (error: Throwable) -> Unit,
        progressCallback: (progress: Int) -> Unit,
    ) {
        createMediaOverlaySyncMediaTimeline(
            readerDocuments,
            MediaOverlaySyncMediaTimelineConfiguration(),
            onSuccess,
            onError,
            progressCallback,
        )
    }

    override suspend fun createMediaOverlaySyncMediaTimeline(
        readerDocuments: List<ReaderDocument>,
        configuration: MediaOverlaySyncMediaTimelineConfiguration,
        progressCallback: (progress: Int) -> Unit,
    ): TelnetroResult<SyncMediaTimelineImpl> {
        // The map lambda is inline, so the return exits the whole function. With documents [own,
        // foreign], the function returns InvalidReaderPublicationException before any id is drawn
        // or any request is sent.
        val indexes = readerDocuments.map { doc ->
            if (doc.readerPublication != this) {
                return TelnetroResult.Error(InvalidReaderPublicationException())
            }
            doc.indexInSpine
        }
        // Each request gets a new id from the shared counter
        val requestId = TimelineIdCounter.id++
        val timeline = runCatching {
            // runCatching turns any exception from the bridge call into an Error via
            // toTelnetroException. The bridge calls progressCallback with progress values while
            // the call is in flight.
            TelnetroResult.Success(
                publicationChannel.createEpubSyncMediaTimeline(
                    publicationId = publicationId,
                    timelineId = requestId,
                    items = indexes,
                    configuration = configuration,
                    callback = progressCallback,
                )
            )
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
        // This runs on both success and failure and drops anything still held under requestId once
        // the call has finished.
        publicationChannel.pendingCallbacks.remove(requestId)
        // On success the timeline keeps the same requestId, so later calls through
        // syncMediaChannel address the timeline the native side just built.
        return when (timeline) {
            is TelnetroResult.Success -> TelnetroResult.Success(
                SyncMediaTimelineImpl(
                    timelineId = requestId,
                    timelineData = timeline.data.syncMediaTimelineData,
                    channel = syncMediaChannel,
                )
            )
            is TelnetroResult.Error -> TelnetroResult.Error(timeline.exception)
        }
    }

    override fun createMediaOverlaySyncMediaTimeline(
        readerDocuments: List<ReaderDocument>,
        configuration: MediaOverlaySyncMediaTimelineConfiguration,
        onSuccess: (timeline: SyncMediaTimeline) -> Unit,
        onError: (error: Throwable) -> Unit,
        progressCallback: (progress: Int) -> Unit,
    ) {
        // launchWithResult runs the suspend overload and passes its result to onSuccess or
        // onError.
        launchWithResult(
            block = { createMediaOverlaySyncMediaTimeline(readerDocuments, configuration, progressCallback) },
            onSuccess = onSuccess,
            onError = onError,
        )
    }

    override suspend fun fetchContentLocationFromHref(
        href: String,
        fragment: String?,
    ): TelnetroResult<ContentLocation> {
        // The fragment is appended after '#'. For example, href "ch1.xhtml" with fragment "s2" is
        // sent as "ch1.xhtml#s2", and a null fragment sends href unchanged.
        val result = runCatching {
            TelnetroResult.Success(
                publicationChannel.fetchEpubLocatorFromHref(
                    publicationId = publicationId,
                    baseHref = if (fragment != null) "$href#$fragment" else href,
                    url = null,
                )
            )
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
        return when (result) {
            is TelnetroResult.Success -> {
                val locatorResult = result.data.result
                // The non-null assertion sits outside runCatching, so if getContentLocation yields
                // null, the resulting NullPointerException reaches the caller instead of becoming
                // an Error.
                TelnetroResult.Success(getContentLocation(locatorResult)!!)
            }
            is TelnetroResult.Error -> TelnetroResult.Error(result.exception)
        }
    }

    override fun fetchContentLocationFromHref(
        href: String,
        fragment: String?,
        onSuccess: (contentLocation: ContentLocation?) -> Unit,
        onError: (error: Throwable) -> Unit,
    ) {
        // Callback variant of the suspend lookup; onSuccess receives the resolved location.
        launchWithResult(
            block = { fetchContentLocationFromHref(href, fragment) },
            onSuccess = onSuccess,
            onError = onError,
        )
    }

    override suspend fun createContentPositionTimeline(
        readerDocuments: List<ReaderDocument>,
        options: EpubContentPositionTimelineOptions,
        progressCallback: (progress: Int) -> Unit,
    ): TelnetroResult<NativeContentPositionTimeline> {
        // The id is drawn first, so every call consumes one from the shared counter even when the
        // bridge call fails.
        val requestId = TimelineIdCounter.id++
        val result = runCatching {
            // Spine indexes are mapped inside runCatching, so a failure while reading them also
            // becomes an Error.
            val indexes = readerDocuments.map { it.indexInSpine }
            TelnetroResult.Success(
                publicationChannel.createEpubContentPositionTimeline(
                    publicationId = publicationId,
                    timelineId = requestId,
                    items = indexes,
                    options = options,
                    callback = progressCallback,
                )
            )
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
        // As in the sync media path, the id's pending entry is removed whatever the outcome.
        publicationChannel.pendingCallbacks.remove(requestId)
        return when (result) {
            is TelnetroResult.Success -> {
                val response = result.data
                // The timeline keeps the caller's document list alongside the native length,
                // serialized data and unit, all tied to the same requestId.
                TelnetroResult.Success(
                    NativeContentPositionTimeline(
                        timelineId = requestId,
                        length = response.timelineLength,
                        readerDocuments = readerDocuments,
                        serializedData = response.serializedData,
                        unit = response.unit,
                        channel = contentPositionTimelineChannel,
                    )
                )
            }
            is TelnetroResult.Error -> TelnetroResult.Error(result.exception)
        }
    }

    override fun createContentPositionTimeline(
        readerDocuments: List<ReaderDocument>,
        options: EpubContentPositionTimelineOptions,
        onSuccess: (timeline: ContentPositionTimeline) -> Unit,
        onError: (error: Throwable) -> Unit,
        progressCallback: (progress: Int) -> Unit,
    ) {
        launchWithResult(
            block = { createContentPositionTimeline(readerDocuments, options, progressCallback) },
            onSuccess = onSuccess,
            onError = onError,
        )
    }

    override suspend fun fetchResourceData(resourceUrl: String): TelnetroResult<ByteArray?> {
        // When no ResourceProvider was supplied, loading falls back to the base class.
        val provider = resourceProvider ?: return super.fetchResourceData(resourceUrl)

        return try {
            // Runs the provider fetch and byte conversion on ioDispatcher, which defaults to
            // Dispatchers.IO, so blocking reads stay off the caller's dispatcher.
            val bytes = withContext(ioDispatcher) {
                provider.fetch(resourceUrl, ResourceRequestOptions()).asBytes()
            }
            TelnetroResult.Success(bytes)
        } catch (e: Exception) {
            // Any Exception from fetch or asBytes is converted into a TelnetroException inside an
            // Error.
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override fun fetchResourceData(
        resourceUrl: String,
        onSuccess: (ByteArray?) -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        // Callback variant; the outcome of the suspend fetch goes to onSuccess or onError.
        launchWithResult(
            block = { fetchResourceData(resourceUrl) },
            onSuccess = onSuccess,
            onError = onError,
        )
    }

    /**
     * Fetches the publication navigation together with the timeline positions of its items.
     *
     * @param requestId The identifier of the request
     * @return The navigation and, per collection type, the timeline positions of its items
     */
    internal suspend fun fetchPublicationNavigationWithTimelinePositions(
        requestId: Int
    ): TelnetroResult<PublicationNavigationWithTimelinePositions> {
        // requestId is sent to the bridge as positionTimelineId; bridge exceptions become an
        // Error.
        val result = runCatching {
            TelnetroResult.Success(
                publicationChannel.fetchNavigationWithTimelinePositions(publicationId = publicationId, positionTimelineId = requestId)
            )
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }

        return when (result) {
            is TelnetroResult.Success -> {
                val data = result.data

                val navigation = PublicationNavigation.fromData(
                    publicationNavigationData = data.publicationNavigation,
                    spineIndex = publicationId,
                )
                // groupBy keeps the input order inside each group. For example, mappings (toc, a),
                // (pageList, b), (toc, c) give toc → [a, c] and pageList → [b].
                val timelinePositions = data
                    .navItemTimelinePositionMappings
                    .groupBy(
                        keySelector = { it.collectionType },
                        valueTransform = {
                            NavigationItemTimelinePosition(it.itemId, it.position, it.readerDocumentIndexInSpine)
                        },
                    )

                TelnetroResult.Success(PublicationNavigationWithTimelinePositions(navigation, timelinePositions))
            }
            is TelnetroResult.Error -> TelnetroResult.Error(result.exception)
        }
    }

    override fun destroySyncMediaTimeline(timeline: SyncMediaTimeline) {
        // Only timelines created as SyncMediaTimelineImpl carry a native id; any other
        // implementation is rejected with IllegalArgumentException.
        val timelineImpl = timeline as? SyncMediaTimelineImpl
            ?: throw IllegalArgumentException("This timeline was not created using the ReadingSystem")

        val notification = ReaderPublicationOutgoingNotification.DestroySyncMediaTimeline(timelineImpl.timelineId)
        // This is a one-way notification, so the method returns without waiting for the native
        // side to confirm.
        publicationChannel.bridgeInput.sendNotification(notification, publicationChannel.channelId)
    }

    override fun addOnPublicationStorageChangedListener(listener: OnPublicationStorageChangedListener) {
        // The membership check uses equals, so registering an equal listener twice keeps one
        // entry.
        if (listener in storageChangedListeners) return
        storageChangedListeners.add(listener)
    }

    override fun removeOnPublicationStorageChangedListener(listener: OnPublicationStorageChangedListener) {
        // Removing a listener that was never added leaves the list unchanged.
        storageChangedListeners.remove(listener)
    }
}
