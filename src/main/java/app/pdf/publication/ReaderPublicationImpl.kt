/*
 * Wraps a loaded publication for the reader: construction builds the source and reader spines from
 * the load data, and each operation forwards to the publication bridge under this publication's
 * id. Thrown errors come back as TelnetroResult.Error. Each callback overload runs the matching
 * suspend method through launchWithResult in this main-dispatcher scope. Creating a TTS timeline
 * registers the synthesizer with the lifecycle hub under a fresh id and initialises it after the
 * bridge call returns; if any step fails, the registration is undone. Fetched navigation is kept
 * in publicationNavigation.
 */
package app.pdf.publication

import app.sync.TimelineIdCounter
import app.publicationdata.PublicationData
import app.loading.ContentPositionTimelineBridge
import app.loading.LifecycleHub
import app.loading.PublicationBridge
import app.loading.SyncMediaTimelineBridge
import app.reader.SpineNavigationItem
import app.reader.PublicationNavigation
import app.reader.launchWithResult
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.ResourceProvider
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.readingsystem.base.ContentLocation
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.base.ReaderPublicationData
import com.telnetro.readingsystem.base.ReaderPublicationNavigation
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem
import com.telnetro.readingsystem.base.SyncMediaTimeline
import com.telnetro.readingsystem.base.TtsSyncMediaTimelineConfiguration
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.IncorrectNavigationItemPublication
import com.telnetro.readingsystem.exception.InvalidReaderPublicationException
import com.telnetro.readingsystem.exception.InvalidReaderPublicationNavigationItem
import com.telnetro.readingsystem.exception.toTelnetroException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class ReaderPublicationImpl constructor(
    val publicationId: Int,
    val resourceAccessId: DataSourceId,
    internal val engine: ReadingSystemEngineImpl,
    publicationData: PublicationData,
    internal val publicationChannel: PublicationBridge,
    internal val syncMediaChannel: SyncMediaTimelineBridge,
    private val ttsChannel: LifecycleHub,
    readerPublicationData: ReaderPublicationData,
    internal val contentPositionTimelineChannel: ContentPositionTimelineBridge,
    val resourceProvider: ResourceProvider?,
) : ReaderPublication, CoroutineScope {

    /**
     * Set only by fetchPublicationNavigation; it stays null until that runs, and it is null again
     * if the channel had no navigation.
     */
    var publicationNavigation: PublicationNavigation? = null

    /**
     * Must be declared before spine, because property initializers run in declaration order and
     * spine reads sourcePublication.spine while it is being built.
     */
    override val sourcePublication: PublicationImpl = PublicationImpl(publicationData)
    /**
     * Built once at construction: each reader spine item is paired with the source document at its
     * sourceContentDocumentIndexInSpine, and every document shares this publication's bridge.
     */
    override val spine = readerPublicationData.spine.map { spineItem ->
        ReaderDocumentImpl(
            readerPublicationImpl = this,
            readerDocumentData = spineItem,
            sourceContentDocument = sourcePublication.spine[spineItem.sourceContentDocumentIndexInSpine],
            publicationChannel = publicationChannel,
        )
    }
    override val availableSyncMediaFormats = readerPublicationData.availableSyncMediaFormats
    override val defaultLocatorUrl = readerPublicationData.defaultLocatorUrl

    override val availableContentPositionTimelineUnits = readerPublicationData.availableContentPositionTimelineUnits

    /**
     * Coroutines started in this scope run on the main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Unpacks a load response into the primary constructor; only the id, access id and two data
     * blocks come from the response.
     */
    constructor(
        response: PublicationLoadedResponse,
        readerPublicationChannel: PublicationBridge,
        ttsChannel: LifecycleHub,
        syncMediaChannel: SyncMediaTimelineBridge,
        engine: ReadingSystemEngineImpl,
        contentPositionTimelineChannel: ContentPositionTimelineBridge,
        resourceProvider: ResourceProvider?,
    ) : this(
        publicationId = response.publicationId,
        resourceAccessId = response.resourceAccessId,
        engine = engine,
        publicationData = response.publicationData,
        publicationChannel = readerPublicationChannel,
        syncMediaChannel = syncMediaChannel,
        ttsChannel = ttsChannel,
        readerPublicationData = response.readerPublicationData,
        contentPositionTimelineChannel = contentPositionTimelineChannel,
        resourceProvider = resourceProvider,
    )

    /**
     * Builds a new location object from the locator with no bridge call, so the result is non-null
     * even though the type allows null.
     */
    override fun getContentLocation(locator: SimpleLocatorData): ContentLocation? {
        return PublicationContentLocation(
            locator = locator,
            channel = publicationChannel,
            publication = this,
        )
    }

    suspend fun createTtsSyncMediaTimeline(
        readerDocuments: List<ReaderDocument>,
        configuration: TtsSyncMediaTimelineConfiguration,
        progressCallback: ProgressCallback<ManipulatedTextProgress>?,
    ): TelnetroResult<SyncMediaTimeline> {
        // The return inside map leaves the whole function, so a document from another publication
        // fails before a command id is taken or a synthesizer is registered.
        val readerDocumentIndexes = readerDocuments.map {
            if (it.readerPublication != this) {
                return TelnetroResult.Error(InvalidReaderPublicationException())
            }
            it.indexInSpine
        }

        // The same id is sent with the bridge call, removed from pendingCallbacks afterwards and
        // reused as the new timeline's id.
        val commandId = TimelineIdCounter.id++

        var synthesizerRegistered = false
        val result = runCatching {
            // A layer of any other type, or no layer, sends a null layer id.
            val highlightLayerId = (configuration.highlightLayer as? ViewAnnotationLayerImpl)?.layerId
            val synthesizers = ttsChannel.synthesizers
            val synthesizerId = configuration.ttsSynthesizer.let { synthesizer ->
                if (synthesizers.containsValue(synthesizer)) {
                    // This throw is caught by runCatching and becomes an Error; the flag is still
                    // false, so nothing is removed from the map.
                    throw IllegalArgumentException("Synthesizer already added!")
                }

                // Takes the current counter and then advances it: if nextSynthesizerId is 3, this
                // synthesizer gets id 3 and the next one gets 4.
                val cachedSynthesizerId = ttsChannel.nextSynthesizerId
                    .also { ttsChannel.nextSynthesizerId += 1 }

                synthesizers[cachedSynthesizerId] = synthesizer
                synthesizerRegistered = true

                cachedSynthesizerId
            }

            val response = publicationChannel.createTtsSyncMediaTimeline(
                commandId = commandId,
                publicationId = publicationId,
                readerDocumentIndexes = readerDocumentIndexes,
                highlightLayerId = highlightLayerId,
                synthesizerId = synthesizerId,
                contentTransformOptions = configuration.contentTransformOptions,
                ttsOptions = configuration.rendererOptions,
                progressCallback = progressCallback,
            )

            // Runs only after the bridge call returns, and it hands the synthesizer a forwarder
            // bound to its registered id.
            configuration.ttsSynthesizer.init(
                TtsCallbackForwarder(
                    ttsSessionId = synthesizerId,
                    ttsChannel = ttsChannel,
                ),
            )

            response
        }.fold(
            onSuccess = {
                TelnetroResult.Success(it)
            },
            onFailure = {
                if (synthesizerRegistered) {
                    // Undoes the registration so that a later call with the same synthesizer is
                    // not rejected by the containsValue check.
                    ttsChannel.synthesizers.values.remove(configuration.ttsSynthesizer)
                }
                TelnetroResult.Error(it.toTelnetroException())
            },
        )

        // Runs whether the call succeeded or failed, so no callback entry for this command is left
        // behind.
        publicationChannel.pendingCallbacks.remove(commandId)

        // On success the bridge's timeline data is wrapped with commandId as its id; an error is
        // rebuilt with the same exception.
        return when (result) {
            is TelnetroResult.Success -> TelnetroResult.Success(
                SyncMediaTimelineImpl(
                    timelineId = commandId,
                    timelineData = result.data.syncMediaTimelineData,
                    channel = syncMediaChannel,
                )
            )
            is TelnetroResult.Error -> TelnetroResult.Error(result.exception)
        }
    }

    override suspend fun fetchContentLocation(
        navigationItem: ReaderPublicationNavigationItem
    ): TelnetroResult<ContentLocation?> {
        return runCatching {
            // Only SpineNavigationItem carries the id the bridge looks up; other implementations give
            // an Error result.
            if (navigationItem !is SpineNavigationItem) {
                throw InvalidReaderPublicationNavigationItem()
            }
            if (navigationItem.spineIndex != publicationId) {
                throw IncorrectNavigationItemPublication()
            }

            // The bridge looks up the locator by the item's id, and a null locator makes !! throw,
            // which the fold reports as an Error.
            PublicationContentLocation(
                locator = publicationChannel.fetchLocatorFromNavigationItem(
                    publicationId = publicationId,
                    navigationItemId = navigationItem.id
                )!!,
                channel = publicationChannel,
                publication = this,
            )

        }.fold(
            onSuccess = { TelnetroResult.Success(it) },
            onFailure = { TelnetroResult.Error(it.toTelnetroException()) }
        )
    }

    /**
     * The URL is passed unchanged as the resource path, and a null byte array from the bridge
     * comes back as Success(null).
     */
    override suspend fun fetchResourceData(resourceUrl: String): TelnetroResult<ByteArray?> {
        return runCatching {
            publicationChannel.readResourceBytes(
                publicationId = publicationId,
                resourcePath = resourceUrl
            )
        }.fold(
            onSuccess = { TelnetroResult.Success(it) },
            onFailure = { TelnetroResult.Error(it.toTelnetroException()) }
        )
    }

    override fun fetchPublicationNavigation(
        onSuccess: SuccessCallback<ReaderPublicationNavigation?>,
        onError: ErrorCallback<TelnetroException>,
    ) {
        launchWithResult(
            block = { fetchPublicationNavigation() },
            onSuccess = onSuccess,
            onError = onError,
        )
    }

    /**
     * A null navigation from the channel stays null. Otherwise the items are built with this
     * publication's id, and the result is kept in publicationNavigation. Failures come back as
     * Error.
     */
    override suspend fun fetchPublicationNavigation(): TelnetroResult<PublicationNavigation?> = withContext(Dispatchers.Main) {
        // Runs on the main dispatcher, so the write to publicationNavigation happens on the main
        // thread.
        runCatching {
            publicationChannel.fetchNavigation(publicationId)?.let { navigationData ->
                PublicationNavigation.fromData(navigationData, publicationId)
            }.also { publicationNavigation = it }
        }.fold(
            onSuccess = { TelnetroResult.Success(it) },
            onFailure = { TelnetroResult.Error(it.toTelnetroException()) },
        )
    }

    /**
     * Callback form of the suspend overload. Here the progress callback cannot be null.
     */
    fun createTtsSyncMediaTimeline(
        readerDocuments: List<ReaderDocument>,
        config: TtsSyncMediaTimelineConfiguration,
        onSuccess: SuccessCallback<SyncMediaTimeline>,
        onError: ErrorCallback<TelnetroException>,
        progressCallback: ProgressCallback<ManipulatedTextProgress>,
    ) {
        launchWithResult(
            block = { createTtsSyncMediaTimeline(readerDocuments, config, progressCallback) },
            onSuccess = onSuccess,
            onError = onError,
        )
    }

    override fun fetchContentLocation(
        navigationItem: ReaderPublicationNavigationItem,
        onSuccess: SuccessCallback<ContentLocation?>,
        onError: ErrorCallback<TelnetroException>,
    ) {
        launchWithResult(
            block = { fetchContentLocation(navigationItem) },
            onSuccess = onSuccess,
            onError = onError,
        )
    }

    override fun fetchResourceData(
        resourceUrl: String,
        onSuccess: SuccessCallback<ByteArray?>,
        onError: ErrorCallback<TelnetroException>,
    ) {
        launchWithResult(
            block = { fetchResourceData(resourceUrl) },
            onSuccess = onSuccess,
            onError = onError,
        )
    }
}
