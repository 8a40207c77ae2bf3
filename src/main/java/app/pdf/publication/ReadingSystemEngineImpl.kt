/*
 * Implements the reading-system engine that loads EPUB and PDF publications through a native
 * bridge, creates and destroys sync media players, and relays licence events to registered
 * listeners. The init block attaches this engine to the bridge channels and the licence manager,
 * then builds the reader view and the document search. Each load registers its data source or
 * resource provider in EngineStorage under a fresh id from the shared counter, asks the
 * publication channel to load it, wraps the response in a publication, registers that, and
 * launches publicationStart on this scope. The callback overloads run the suspend versions through
 * launchWithResult. unloadPublication and destroySyncMediaPlayer drop the storage entries and then
 * notify the native side.
 */
package app.pdf.publication

import android.util.Log
import app.audio.AudioPlayerImpl
import app.audio.SyncedAudioTimeline
import app.encryption.EncryptionMethodValue
import app.license.AudioCache
import app.loading.BridgeChannels
import app.loading.PublicationBridge
import app.loading.PublicationLoader
import app.publicationdata.PublicationData.EpubPublication
import app.reader.launchWithResult
import app.resource.EncryptionAwareResourceProvider
import app.search2.DocumentSearchImpl
import app.sync.TimelineIdCounter
import audio.nativebridge.NativeAudioPlayerAdapter
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.base.ReadingSessionOptions
import com.telnetro.core.io.ZipResourceProvider
import com.telnetro.core.io.resourceprovider.zip.ZipResourceProviderOptions
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineOutgoingNotification
import com.telnetro.readingsystem.audio.AudioReadingSystemEngine
import com.telnetro.readingsystem.audio.TelnetroAudioPlayer
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.EngineEventDataType
import com.telnetro.readingsystem.base.EpubRandomAccessDataSourceLoadConfig
import com.telnetro.readingsystem.base.EpubReaderPublication
import com.telnetro.readingsystem.base.PdfReaderPublication
import com.telnetro.readingsystem.base.EpubResourceProviderLoadConfig
import com.telnetro.readingsystem.base.LicenseEngineEventData
import com.telnetro.readingsystem.base.PdfRandomAccessDataSourceLoadConfig
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.ReadingSystemEngine
import com.telnetro.readingsystem.base.SyncMediaPlayer
import com.telnetro.readingsystem.base.SyncMediaPlayerInitOptions
import com.telnetro.readingsystem.base.SyncMediaTimeline
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.toTelnetroException
import com.telnetro.readingsystem.listener.OnLicenseEventListener
import com.telnetro.readingsystem.search.ReaderDocumentSearch
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import zip.cache.CachedZipResourceProvider

/**
 * The class is its own CoroutineScope, so every launch and launchWithResult here runs on the main
 * dispatcher as a child of scopeJob; the storage, channels and licence manager passed in are
 * shared with the objects the init block wires up.
 */
class ReadingSystemEngineImpl(
    val storage: EngineStorage,
    val channels: BridgeChannels,
    val licenseManager: AudioCache,
) : CoroutineScope, ReadingSystemEngine {
    /**
     * Because this is a getter, scopeJob is read only when a coroutine is started, not while
     * fields are being initialised in declaration order.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + scopeJob

    /**
     * One adapter per engine. The same instance is added in init and removed in
     * detachFromLicenseManager, so the removal matches the registration.
     */
    private val licenseListener: LicenseListenerAdapter =
        LicenseListenerAdapter(this@ReadingSystemEngineImpl)

    /**
     * Parent of every coroutine launched from this engine, including publicationStart after each
     * load.
     */
    private val scopeJob: CompletableJob = Job()

    /**
     * Receivers of dispatchLicenseEvent. addOnLicenseEventListener keeps each listener in the list
     * at most once.
     */
    private val licenseEventListeners: MutableList<OnLicenseEventListener> = mutableListOf()

    private val documentChannel: PublicationBridge = channels.documentChannel

    private val publicationChannel: PublicationLoader = channels.publicationLoader

    /**
     * Assigned in init after the channels are wired, and used by unloadPublication to refuse
     * publications that are still on screen.
     */
    private val readerViewImpl: ReaderViewImpl

    private val documentSearch: DocumentSearchImpl

    init {
        // These three channels now hold this engine, so calls arriving on them are handled here.
        channels.randomAccessHandler.interactor = this
        documentChannel.apply { engine = this@ReadingSystemEngineImpl }
        channels.syncMediaTimelineChannel.apply { timeline = this@ReadingSystemEngineImpl }

        // Adds the listener only when it is absent, so it never appears twice in the licence
        // manager's list.
        licenseManager.licenseListeners.apply {
            if (!contains(licenseListener)) {
                add(licenseListener)
            }
        }

        readerViewImpl = ReaderViewImpl(
            viewChannel = channels.viewChannel,
            annotationLayerChannel = channels.annotationLayerChannel,
            ownerReadingSystemEngine = this,
            licenseManager = licenseManager,
        )

        // The search object and the event service point at each other: documentSearch is built on
        // the service, and the service's interactor is then set to it.
        val eventService = channels.eventService
        documentSearch = DocumentSearchImpl(eventService)
        eventService.interactor = documentSearch
    }

    /**
     * A foreign timeline throws instead of returning TelnetroResult.Error. The native side is
     * notified before the player is stored, so storage holds only players that native was told
     * about.
     */
    override fun createSyncMediaPlayer(
        timeline: SyncMediaTimeline,
        options: SyncMediaPlayerInitOptions,
    ): TelnetroResult<SyncMediaPlayer> {

        if (timeline !is SyncMediaTimelineImpl) {
            throw IllegalArgumentException("Timeline instance was not created by this ReadingSystem")
        }

        // The player is wrapped in Success at once. No step below can fail and produce an Error,
        // so the only failure path is the type check above.
        val player = SyncMediaPlayerImpl(
            timeline = timeline,
            options = options,
            syncMediaChannel = channels.syncMediaTimelineChannel,
        ).let { TelnetroResult.Success(data = it) }

        val data = player.data

        // The notification tells native which timeline the new player belongs to, using the
        // timeline id.
        val createPlayerNotification =
            ReadingSystemEngineOutgoingNotification.CreateSyncMediaPlayer(
                options = data.options,
                playerId = data.playerId,
                syncMediaTimelineId = data.timeline.timelineId,
            )

        publicationChannel.bridgeInput.send(
            notification = createPlayerNotification,
            id = NativeBridgeChannelId.READING_SYSTEM_ENGINE,
        )

        // Keyed by playerId, which is the key destroySyncMediaPlayer removes and the source of the
        // syncMediaPlayers list.
        storage.syncMediaPlayers[data.playerId] = data

        return player
    }

    override suspend fun createZipResourceProvider(
        dataSource: RandomAccessDataSource,
        zipResourceProviderOptions: ZipResourceProviderOptions,
    ): TelnetroResult<ZipResourceProvider> {
        // The -1 placeholder lets the finally block call remove even when the failure happens
        // before a real id is assigned. EngineStorage ids start at 1, so -1 matches no entry.
        var usedId: DataSourceId.ClientRequest =
            DataSourceId.ClientRequest(id = -1)

        return try {
            // Post-increment: with idCounter at 3, this request uses id 3 and leaves 4. PDF loads
            // and both EPUB loads share the same counter.
            usedId = DataSourceId.ClientRequest(
                id = storage.idCounter++
            ).also {
                // The data source goes into storage before the fetch, which passes native only the
                // id and the size.
                storage.dataSources[it] = dataSource
            }

            val response = channels.resourceProviderClient.fetchZipArchiveInformation(
                dataSourceId = usedId.id,
                dataSourceSize = dataSource.size,
                zipResourceProviderOptions = zipResourceProviderOptions,
            )

            // Built with an empty link index and the chunk cache size from the options. It holds
            // the data source directly, so it does not need the storage entry.
            TelnetroResult.Success(
                data = CachedZipResourceProvider(
                    randomAccessDataSource = dataSource,
                    zipArchiveInformation = response,
                    chunkCacheSize = zipResourceProviderOptions.chunkCacheSize,
                    linkIndex = emptyMap(),
                )
            )
        } catch (t: Throwable) {
            TelnetroResult.Error(exception = t.toTelnetroException())
        } finally {
            // The finally block runs on success and on failure, so once this returns the id no
            // longer resolves to the data source.
            storage.dataSources.remove(usedId)
        }
    }

    override suspend fun loadEpub(config: EpubRandomAccessDataSourceLoadConfig): TelnetroResult<EpubReaderPublication> {
        return when {
            // With the native resource provider enabled, the EPUB is opened as a zip provider
            // first and then loaded through loadEpubWithProvider. Otherwise it is loaded straight
            // from the data source.
            TelnetroReaderFramework.useNativeResourceProvider -> {
                // The timer starts before the zip provider is created, and startLoadTimer = false
                // below keeps that start time. The logged duration therefore includes building the
                // provider.
                PublicationLoadTimer.startTimeMs = Calendar.getInstance().timeInMillis
                when (
                    val result = ZipResourceProvider.create(
                        config.publicationDataSource,
                        config.zipResourceProviderOptions,
                    )
                ) {
                    is TelnetroResult.Success -> {
                        // The archive signature's SHA-1 hash is passed as the provider config's
                        // hash, alongside the caller's session, publication and encryption
                        // options.
                        val provider = result.data
                        loadEpubWithProvider(
                            config = EpubResourceProviderLoadConfig(
                                provider,
                                config.readingSessionOptions,
                                config.readerPublicationOptions,
                                provider.zipArchiveInformation.signature.sha1Hash,
                                config.encryptionMethods,
                            ),
                            startLoadTimer = false,
                        )
                    }

                    is TelnetroResult.Error -> result
                }
            }

            else -> loadEpubWithDataSource(config)
        }
    }

    override fun loadEpub(
        config: EpubRandomAccessDataSourceLoadConfig,
        onSuccess: (EpubReaderPublication) -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        // Runs the suspend loadEpub on this scope and reports Success data to onSuccess and an
        // Error's exception to onError.
        launchWithResult(
            onSuccess = onSuccess,
            onError = onError,
            block = { loadEpub(config) },
        )
    }

    /**
     * A player not created by this engine throws. A player whose timeline is not a
     * SyncedAudioTimeline, or yields no timeline data, gets a TelnetroResult.Error instead.
     */
    override suspend fun createSyncMediaPlayer(player: TelnetroAudioPlayer): TelnetroResult<SyncMediaPlayer> {

        val audioPlayerImpl = player as? AudioPlayerImpl
            ?: run { throw IllegalArgumentException("TelnetroAudioPlayer instance was not created by this ReadingSystem") }

        val syncedAudioTimeline = audioPlayerImpl.audioTimeline as? SyncedAudioTimeline
        val timelineData =
            syncedAudioTimeline?.getTimelineData()
                ?: run {
                    return TelnetroResult.Error(
                        exception = TelnetroException(
                            "The given TelnetroAudioPlayer is not created from an EPUB publication and cannot be used to create a SyncMediaPlayer. " +
                                    "Please use AudioReadingSystemEngine.loadEpubMediaOverlayAudioPublication to create an epub audio publication " +
                                    "and use it with AudioReadingSystemEngine.createAudioPlayer(TelnetroAudioPlayerConfig) " +
                                    "to create a compatible TelnetroAudioPlayer",
                        ),
                    )
                }

        // Takes the next id from the process-wide TimelineIdCounter and advances it. If the
        // counter holds 5, this timeline gets 5 and the counter becomes 6.
        val timelineId = TimelineIdCounter.id

        TimelineIdCounter.id = timelineId + 1

        val timelineImpl = SyncMediaTimelineImpl(
            timelineId = timelineId,
            timelineData = timelineData,
            channel = channels.syncMediaTimelineChannel,
        )

        // The new player starts with default init options. Its state is copied from the audio
        // player further down.
        val newSyncMediaPlayer = SyncMediaPlayerImpl(
            timeline = timelineImpl,
            options = SyncMediaPlayerInitOptions(),
            syncMediaChannel = channels.syncMediaTimelineChannel,
        )

        // Native creates the player first. If that throws, nothing has been stored or swapped yet,
        // so returning the Error needs no cleanup.
        try {
            publicationChannel.createSyncMediaPlayer(
                playerId = newSyncMediaPlayer.playerId,
                timelineId = timelineId,
                syncMediaFormat = timelineData.syncMediaFormat,
                publicationSignature = timelineData.publicationHashSignature,
                readerDocumentIndexes = timelineData.readerDocumentIndexes,
            )
        } catch (e: Exception) {
            return TelnetroResult.Error(e.toTelnetroException())
        }

        // Native receives the audio player's current state. A missing timeline position is sent as
        // position (0, 0). The returned seek state supplies the elapsed time and the seek request
        // id used below.
        val newSyncMediaPlayerSeekState = try {
            channels.syncMediaTimelineChannel.setInitialState(
                playerId = newSyncMediaPlayer.playerId,
                paused = player.paused,
                ready = player.ready,
                timelinePosition = player.timelinePosition ?: SyncMediaTimelinePositionData(0, 0),
                durationChanges = audioPlayerImpl.controller.durationChanges,
                seekRequestCounter = newSyncMediaPlayer.requestCounter,
            )
        } catch (e: Exception) {
            // Sends native the destroy notification for the player it already created. The storage
            // remove inside is a no-op, because the player is stored only after this step
            // succeeds.
            destroySyncMediaPlayer(newSyncMediaPlayer)
            return TelnetroResult.Error(exception = e.toTelnetroException())
        }

        val newSyncMediaPlayerId = newSyncMediaPlayer.playerId
        // The player is stored only after both native calls have succeeded.
        storage.syncMediaPlayers[newSyncMediaPlayerId] = newSyncMediaPlayer

        // These read the source player's state just once, so the copy below uses one consistent
        // set of values.
        val isPaused = player.paused
        val isReady = player.ready
        val isSeeking = player.seeking
        val volume = player.volume
        val muted = player.muted
        val playbackRate = player.playbackRate
        val timelinePosition = player.timelinePosition
        val elapsedTimeMs = newSyncMediaPlayerSeekState.elapsedTimeMs

        newSyncMediaPlayer.paused = isPaused
        newSyncMediaPlayer.ready = isReady
        // When the source is not seeking, the seek position is cleared before seeking is set to
        // false. When it is seeking, the position is set as the seek target after the current
        // position is assigned.
        if (!isSeeking) {
            newSyncMediaPlayer.updateSeekPosition(null)
        }
        newSyncMediaPlayer.seeking = isSeeking
        newSyncMediaPlayer.volume = volume
        newSyncMediaPlayer.muted = muted
        newSyncMediaPlayer.playbackRate = playbackRate
        if (timelinePosition != null) newSyncMediaPlayer.currentTimelinePosition = timelinePosition
        if (isSeeking) newSyncMediaPlayer.updateSeekPosition(timelinePosition)
        newSyncMediaPlayer.elapsedTimeMs = elapsedTimeMs
        // The approximate elapsed time starts equal to the exact value reported in the native seek
        // state.
        newSyncMediaPlayer.approximateElapsedMs = elapsedTimeMs

        // Release the delegate that is about to be replaced
        audioPlayerImpl.controller.audioPlayerDelegate.release()

        // The new adapter reuses the controller's media controller and event listeners, so
        // existing listeners keep receiving events once it becomes the delegate.
        val newNativeAudioPlayerAdapter = audioPlayerImpl.controller.run {
            NativeAudioPlayerAdapter(
                syncMediaPlayer = newSyncMediaPlayer,
                nativeAudioPlayerChannel = channels.nativeAudioPlayerChannel,
                mediaController = mediaController,
                eventListeners = mediaPlayerEventListeners,
                seekStateId = newSyncMediaPlayerSeekState.seekRequestId,
            )
        }

        // From here on, the controller drives playback through the adapter tied to
        // newSyncMediaPlayer. destroySyncMediaPlayer looks for exactly this link.
        audioPlayerImpl.controller.audioPlayerDelegate = newNativeAudioPlayerAdapter
        newNativeAudioPlayerAdapter.apply {
            // The renderer's current buffering flag is carried over before notifyReadiness, which
            // uses the same seek request id native returned.
            bufferingNotified = audioPlayerImpl.controller.rendererState.buffering
            notifyReadiness(newSyncMediaPlayerSeekState.seekRequestId)
        }

        // The native audio player channel now sends its messages to the new adapter.
        // destroySyncMediaPlayer sets this back to null.
        channels.nativeAudioPlayerChannel.audioPlayer = newNativeAudioPlayerAdapter

        return TelnetroResult.Success(newSyncMediaPlayer)
    }

    override fun createZipResourceProvider(
        dataSource: RandomAccessDataSource,
        zipResourceProviderOptions: ZipResourceProviderOptions,
        onSuccess: (ZipResourceProvider) -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        // Callback form of the suspend createZipResourceProvider, run on this scope.
        launchWithResult(
            onSuccess = onSuccess,
            onError = onError,
            block = { createZipResourceProvider(dataSource, zipResourceProviderOptions) },
        )
    }

    override fun loadPdf(
        config: PdfRandomAccessDataSourceLoadConfig,
        onSuccess: (PdfReaderPublication) -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        // Callback form of the suspend loadPdf, run on this scope.
        launchWithResult(
            onSuccess = onSuccess,
            onError = onError,
            block = { loadPdf(config) },
        )
    }

    override suspend fun loadPdf(config: PdfRandomAccessDataSourceLoadConfig): TelnetroResult<PdfReaderPublication> {
        // The -1 placeholder keeps the catch block's remove valid if the failure happens before an
        // id exists.
        var usedId: DataSourceId.ClientRequest = DataSourceId.ClientRequest(id = -1)
        return try {
            // The data source is registered under a new ClientRequest id before native is asked to
            // load. On success it stays registered, and unloadPublication removes ClientRequest
            // entries by the publication's resourceAccessId.
            usedId = DataSourceId.ClientRequest(
                id = storage.idCounter++,
            ).also {
                storage.dataSources[it] = config.publicationDataSource
            }

            // Shared start time. The diagnostic log below reads it and then resets it to 0.
            PublicationLoadTimer.startTimeMs = Calendar.getInstance().timeInMillis

            val response = publicationChannel.loadPdf(
                clientRequest = usedId,
                config = config,
            )

            val publication = PdfPublicationImpl(
                response = response,
                options = config.readerPublicationOptions,
                publicationChannel = documentChannel,
                ttsChannel = channels.lifecycleHub,
                syncMediaChannel = channels.syncMediaTimelineChannel,
                engine = this,
                contentPositionTimelineChannel = channels.contentPositionTimelineChannel,
            )

            storage.registerPublication(publication, config.readingSessionOptions)

            // Logs only when diagnostics are on and a start time is set. With a start of 1000 ms
            // and a current time of 1450 ms, it logs "publication loaded in 450ms".
            if (TelnetroReaderFramework.diagnosticsEnabled && PublicationLoadTimer.startTimeMs != 0L) {
                Log.d(
                    "TelnetroDiagnostics",
                    "publication loaded in ${Calendar.getInstance().timeInMillis - PublicationLoadTimer.startTimeMs}ms",
                )
            }
            // The reset keeps a later load that skips setting the timer from reporting a duration
            // based on this start.
            PublicationLoadTimer.startTimeMs = 0L

            // publicationStart runs in its own coroutine. The Success result does not wait for it,
            // and its failures do not reach the catch below.
            launch {
                publicationStart(
                    engine = this@ReadingSystemEngineImpl,
                    sessionOptions = config.readingSessionOptions,
                    defaultLocatorUrl = publication.defaultLocatorUrl,
                )
            }

            TelnetroResult.Success(data = publication)
        } catch (t: Throwable) {
            storage.dataSources.remove(usedId)
            TelnetroResult.Error(exception = t.toTelnetroException())
        }
    }

    /**
     * Same sequence as loadPdf, for EPUBs read through a random-access data source. The caller's
     * encryption methods go to the publication unchanged.
     */
    private suspend fun loadEpubWithDataSource(
        config: EpubRandomAccessDataSourceLoadConfig,
    ): TelnetroResult<EpubReaderPublication> {
        var usedId: DataSourceId.ClientRequest = DataSourceId.ClientRequest(id = -1)
        return try {
            // The data source is stored under a ClientRequest id, the kind unloadPublication
            // removes from dataSources.
            usedId = DataSourceId.ClientRequest(
                id = storage.idCounter++,
            ).also {
                storage.dataSources[it] = config.publicationDataSource
            }
            PublicationLoadTimer.startTimeMs = Calendar.getInstance().timeInMillis
            val response = publicationChannel.loadEpub(
                clientRequest = usedId,
                config = config,
            )
            val publication = EpubReaderPublicationImpl(
                response = response,
                options = config.readerPublicationOptions,
                encryptionMethods = config.encryptionMethods,
                readerPublicationChannel = documentChannel,
                engine = this,
                syncMediaChannel = channels.syncMediaTimelineChannel,
                ttsChannel = channels.lifecycleHub,
                contentPositionTimelineChannel = channels.contentPositionTimelineChannel,
            )
            storage.registerPublication(publication, config.readingSessionOptions)
            if (TelnetroReaderFramework.diagnosticsEnabled && PublicationLoadTimer.startTimeMs != 0L) {
                Log.d(
                    "TelnetroDiagnostics",
                    "publication loaded in ${Calendar.getInstance().timeInMillis - PublicationLoadTimer.startTimeMs}ms",
                )
            }
            PublicationLoadTimer.startTimeMs = 0L
            // Runs after registration, so publicationStart can already find the publication in
            // storage.
            launch {
                publicationStart(
                    engine = this@ReadingSystemEngineImpl,
                    sessionOptions = config.readingSessionOptions,
                    defaultLocatorUrl = publication.defaultLocatorUrl,
                )
            }
            TelnetroResult.Success(data = publication)
        } catch (t: Throwable) {
            // Only the data source entry is undone here. If registerPublication had already run,
            // those maps keep their entries.
            storage.dataSources.remove(key = usedId)
            TelnetroResult.Error(exception = t.toTelnetroException())
        }
    }

    override suspend fun loadEpub(config: EpubResourceProviderLoadConfig): TelnetroResult<EpubReaderPublication> {
        // Called directly, this form starts its own load timer. The data-source loadEpub instead
        // starts the timer before creating the zip provider.
        return loadEpubWithProvider(config = config, startLoadTimer = true)
    }

    override fun loadEpub(
        config: EpubResourceProviderLoadConfig,
        onSuccess: (EpubReaderPublication) -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        // Callback form of the provider-based suspend loadEpub, run on this scope.
        launchWithResult(
            onSuccess = onSuccess,
            onError = onError,
            block = { loadEpub(config) },
        )
    }

    override fun addOnLicenseEventListener(listener: OnLicenseEventListener) {
        // A listener that is already registered is ignored, so it is not called twice per event.
        if (licenseEventListeners.contains(listener)) return
        licenseEventListeners.add(listener)
    }

    private suspend fun loadEpubWithProvider(
        config: EpubResourceProviderLoadConfig,
        startLoadTimer: Boolean,
    ): TelnetroResult<EpubReaderPublication> {
        // Provider loads use ClientFailure ids, the kind unloadPublication removes from
        // resourceProviders. The -1 placeholder never matches a stored id.
        var usedId: DataSourceId.ClientFailure = DataSourceId.ClientFailure(id = -1)
        return try {
            val resourceProvider = config.resourceProvider
            usedId = DataSourceId.ClientFailure(
                id = storage.idCounter++
            ).also {
                // The raw provider is registered before the native load, which receives only the
                // id in clientRequest and the config.
                storage.resourceProviders[it] = resourceProvider
            }
            // False when the caller has already started the timer, so the earlier start time is
            // kept.
            if (startLoadTimer) {
                PublicationLoadTimer.startTimeMs = Calendar.getInstance().timeInMillis
            }
            val response = publicationChannel.loadEpubWithResourceProvider(
                clientRequest = usedId,
                config = config,
            )
            // A copy, so adding the title below leaves the caller's config list unchanged.
            val encryptionMethods = config.encryptionMethods.toMutableList()
            response.publicationData.let {
                if (it is EpubPublication) {
                    // For an EPUB with a title in its metadata, the title text is added as one
                    // more encryption method, used as its encryptionSignature.
                    it.metadata.titleMetadataItem?.content?.value?.let { title ->
                        encryptionMethods.add(EncryptionMethodValue(encryptionSignature = title))
                    }
                }
            }

            // If there is at least one method, the stored provider is replaced by a wrapper around
            // the original that applies the response's encryption entries. A title alone makes the
            // list non-empty even when the config had no methods.
            if (encryptionMethods.isNotEmpty()) {
                storage.resourceProviders[usedId] = EncryptionAwareResourceProvider(
                    entries = response.encryptionEntries,
                    encryptionMethods = encryptionMethods,
                    resourceProvider = config.resourceProvider,
                )
            }
            // The publication gets an empty method list and the unwrapped provider. The
            // encryption-aware wrapper exists only in storage, under usedId.
            val publication = EpubReaderPublicationImpl(
                response = response,
                options = config.readerPublicationOptions,
                encryptionMethods = listOf(),
                readerPublicationChannel = documentChannel,
                engine = this,
                syncMediaChannel = channels.syncMediaTimelineChannel,
                ttsChannel = channels.lifecycleHub,
                contentPositionTimelineChannel = channels.contentPositionTimelineChannel,
                resourceProvider = config.resourceProvider,
            )
            storage.registerPublication(publication, config.readingSessionOptions)
            if (TelnetroReaderFramework.diagnosticsEnabled && PublicationLoadTimer.startTimeMs != 0L) {
                Log.d(
                    "TelnetroDiagnostics",
                    "publication loaded in ${Calendar.getInstance().timeInMillis - PublicationLoadTimer.startTimeMs}ms",
                )
            }
            PublicationLoadTimer.startTimeMs = 0L
            // Launched only after registration and the timer reset, as in the other load paths.
            launch {
                publicationStart(
                    engine = this@ReadingSystemEngineImpl,
                    sessionOptions = config.readingSessionOptions,
                    defaultLocatorUrl = publication.defaultLocatorUrl,
                )
            }
            TelnetroResult.Success(data = publication)
        } catch (t: Throwable) {
            // Removes whichever provider is stored under usedId, raw or wrapped. With the -1
            // placeholder this does nothing.
            storage.resourceProviders.remove(key = usedId)
            TelnetroResult.Error(exception = t.toTelnetroException())
        }
    }

    /** Its view is gone: licence events of later reading sessions no longer reach this engine. */
    internal fun detachFromLicenseManager() {
        // Removes the same adapter instance that init added.
        licenseManager.licenseListeners.remove(licenseListener)
    }

    fun dispatchLicenseEvent(licenseEngineEventData: LicenseEngineEventData) {
        // Routes each of the five licence reading-session event types to the matching callback on
        // every listener, in the order they were added. Any other type is ignored.
        when (licenseEngineEventData.type) {
            EngineEventDataType.LICENSE_READING_SESSION_BLOCKED ->
                licenseEventListeners.forEach { it.onLicenseReadingSessionBlocked(licenseEngineEventData) }

            EngineEventDataType.LICENSE_READING_SESSION_CONTINUED ->
                licenseEventListeners.forEach { it.onLicenseReadingSessionContinued(licenseEngineEventData) }

            EngineEventDataType.LICENSE_READING_SESSION_OFFLINE ->
                licenseEventListeners.forEach { it.onLicenseReadingSessionOffline(licenseEngineEventData) }

            EngineEventDataType.LICENSE_READING_SESSION_PENDING ->
                licenseEventListeners.forEach { it.onLicenseReadingSessionPending(licenseEngineEventData) }

            EngineEventDataType.LICENSE_READING_SESSION_STARTED ->
                licenseEventListeners.forEach { it.onLicenseReadingSessionStarted(licenseEngineEventData) }

            else -> Unit
        }
    }


    override fun destroySyncMediaPlayer(player: SyncMediaPlayer) {

        // Only players built by this engine's createSyncMediaPlayer overloads are accepted.
        // Anything else throws before any state changes.
        if (player !is SyncMediaPlayerImpl) {
            throw IllegalArgumentException("Player was not created by this ReadingSystem")
        }

        (AudioReadingSystemEngine.activeAudioPlayer as AudioPlayerImpl?)?.let {
            val sessionManager = it.controller
            val nativeAudioPlayerAdapter = sessionManager.audioPlayerDelegate

            if (
                nativeAudioPlayerAdapter is NativeAudioPlayerAdapter &&
                nativeAudioPlayerAdapter.syncMediaPlayer == player
            ) {
                sessionManager.applyPlaybackState(player)

                channels.nativeAudioPlayerChannel.audioPlayer = null
            }
        }

        // The player is marked destroyed before it is removed from storage and before native is
        // told, so it is already flagged when the notification goes out.
        player.destroyed = true

        val playerId = player.playerId
        // Removing an id that is not stored is a no-op. That is the case when this is called from
        // the setInitialState failure path.
        storage.syncMediaPlayers.remove(playerId)

        val node =
            ReadingSystemEngineOutgoingNotification.DestroySyncMediaPlayer(playerId = playerId)
        publicationChannel.bridgeInput.send(
            notification = node,
            id = NativeBridgeChannelId.READING_SYSTEM_ENGINE,
        )
    }

    /**
     * The engine always returns the single DocumentSearchImpl built in init.
     */
    override val readerDocumentSearch: ReaderDocumentSearch get() = documentSearch

    /**
     * A copy of the map's values, so later loads and unloads do not change a list already
     * returned.
     */
    override val readerPublications: List<ReaderPublication>
        get() = storage.readerPublications.values.toList()

    override val readerView: ReaderView
        get() = readerViewImpl

    /**
     * A copy, like readerPublications, taken at the time of the call.
     */
    override val syncMediaPlayers: List<SyncMediaPlayer>
        get() = storage.syncMediaPlayers.values.toList()

    override fun removeOnLicenseEventListener(listener: OnLicenseEventListener) {
        // Removing a listener that is not registered has no effect.
        licenseEventListeners.remove(listener)
    }

    override fun unloadPublication(readerPublication: ReaderPublication) {
        // Accepts only ReaderPublicationImpl objects whose engine is this instance. Anything else
        // throws.
        val publication = (readerPublication as? ReaderPublicationImpl)
            ?.takeIf { it.engine == this@ReadingSystemEngineImpl }
            ?: run { throw IllegalArgumentException("Reader publication was not created by this instance of ReadingSystemEngine!") }

        // A publication that is no longer registered returns without an error, so repeated unload
        // calls do nothing.
        if (publication !in storage.readerPublications.values) {
            // It has been already unloaded
            return
        }


        // Throws while any document in the reader view shows this publication. At this point
        // storage has not changed and native has not been notified.
        readerViewImpl.readerDocuments.forEach {
            if (it.readerPublication == readerPublication) {
                throw IllegalStateException("That reader publication is currently being rendered inside this engine readerView")
            }
        }

        // Notify native layer about publication removal
        val unloadPublication =
            ReadingSystemEngineOutgoingNotification.UnloadPublication(
                publicationId = publication.publicationId,
            )

        // Removes the registration that matches the kind of id: a data source for ClientRequest, a
        // resource provider for ClientFailure.
        when (val resourceAccessId = publication.resourceAccessId) {
            is DataSourceId.ClientRequest -> {
                storage.dataSources.remove(resourceAccessId)
            }

            is DataSourceId.ClientFailure -> {
                storage.resourceProviders.remove(key = resourceAccessId)
            }
        }

        // Both maps are keyed by publication id. publicationIds holds the session options saved by
        // registerPublication.
        storage.publicationIds.remove(publication.publicationId)
        storage.readerPublications.remove(publication.publicationId)

        // Native is notified last, after every local entry for the publication is gone.
        publicationChannel.bridgeInput.send(
            notification = unloadPublication,
            id = NativeBridgeChannelId.READING_SYSTEM_ENGINE,
        )
    }
}

/**
 * What one engine keeps by id: the data sources and resource providers that publications are
 * read from (one counter for both kinds), the loaded publications and the sync media players.
 */
class EngineStorage {
    /**
     * Starts at 1 and is only post-incremented, so the -1 placeholder used by the load methods
     * never equals an assigned id.
     */
    var idCounter = 1
    val dataSources = mutableMapOf<DataSourceId, RandomAccessDataSource>()
    val resourceProviders = mutableMapOf<DataSourceId, ResourceProvider>()
    internal val readerPublications = mutableMapOf<Int, ReaderPublicationImpl>()
    internal val publicationIds = mutableMapOf<Int, ReadingSessionOptions>()
    internal val syncMediaPlayers = mutableMapOf<Int, SyncMediaPlayerImpl>()

    /**
     * Stores the publication and its session options under the same publication id. A repeated id
     * replaces both earlier entries.
     */
    internal fun registerPublication(publication: ReaderPublicationImpl, readingSessionOptions: ReadingSessionOptions) {
        readerPublications[publication.publicationId] = publication
        publicationIds[publication.publicationId] = readingSessionOptions
    }
}
