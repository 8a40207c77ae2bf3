package app.loading

import com.telnetro.nativebridge.message.NativeBridgeChannelId
import app.pdf.publication.DataSourceId
import app.pdf.publication.ReaderViewImpl
import app.pdf.publication.ReadingSystemEngineImpl
import app.pdf.publication.ViewAnnotationLayerImpl
import app.search2.DocumentSearchImpl
import audio.nativebridge.NativeAudioPlayerAdapter
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.annotationlayer.AnnotationLayerIncomingNotification
import com.telnetro.nativebridge.message.search.SearchIncomingNotification
import com.telnetro.nativebridge.message.randomaccessdatasource.RandomAccessDataSourceIncomingRequest
import com.telnetro.nativebridge.message.randomaccessdatasource.RandomAccessDataSourceOutgoingResponse
import com.telnetro.nativebridge.message.search.SearchIncomingResponse
import com.telnetro.nativebridge.message.search.SearchOutgoingRequest
import com.telnetro.readingsystem.base.SearchResultItem
import com.telnetro.readingsystem.base.TtsSynthesizer
import com.telnetro.readingsystem.exception.RequestHandleFailureException
import java.util.Base64
import webresource.NativeBridge

abstract class BridgeClientBase {
    /**
     * Must be assigned before any request is sent; reading it earlier throws.
     */
    lateinit var bridgeInput: NativeBridge

    /**
     * The channel that this client's messages travel on.
     */
    open val channelId: NativeBridgeChannelId? get() = null

    open fun init() {}

    /**
     * Called once when the bridge is destroyed; clients fail or drop what they still wait for.
     */
    open fun onBridgeDestroyed() {}
}

/**
 * Every channel client of one bridge, built together by TelnetroReadingSystemView.
 */
class BridgeChannels {
    val viewChannel = ViewBridge()
    val annotationLayerChannel = AnnotationChannel()
    val documentChannel = PublicationBridge()
    val publicationLoader = PublicationLoader()
    val randomAccessHandler = RandomAccessHandler()
    val resourceProviderClient = ResourceProviderClient()
    val syncMediaTimelineChannel = SyncMediaTimelineBridge()
    val contentPositionTimelineChannel = ContentPositionTimelineBridge()
    val lifecycleHub = LifecycleHub()
    val eventService = EventService()
    val nativeAudioPlayerChannel = EngineService()

    val allChannels: List<BridgeClientBase> = listOf(
        viewChannel, annotationLayerChannel, documentChannel, publicationLoader, randomAccessHandler,
        resourceProviderClient, syncMediaTimelineChannel, contentPositionTimelineChannel, lifecycleHub,
        eventService, nativeAudioPlayerChannel
    )

    /**
     * Hands a notification that the web layer sent to what handles it on the native side: the
     * view's state and events to the reader view, annotation events to their layer and a search
     * agent's result annotations to the document search. The others have no handler here.
     */
    fun handleNotification(notification: NativeBridgeMessage, channelId: NativeBridgeChannelId) {
        when (channelId) {
            NativeBridgeChannelId.VIEW -> (viewChannel.bridgeClient as? ReaderViewImpl)?.handleNotification(notification)
            NativeBridgeChannelId.ANNOTATION_LAYER -> when (notification) {
                is AnnotationLayerIncomingNotification.ViewAnnotationClickEvent -> annotationLayerChannel.layersById[notification.layerId]
                    ?.notifyAnnotationClicked(notification.viewAnnotationId, notification.clickEvent)
                is AnnotationLayerIncomingNotification.ViewAnnotationContextMenuEvent -> annotationLayerChannel.layersById[notification.layerId]
                    ?.notifyContextMenuShown(notification.viewAnnotationId, notification.contextMenuEvent)
                is AnnotationLayerIncomingNotification.ViewAnnotationInView -> annotationLayerChannel.layersById[notification.layerId]
                    ?.notifyIntersectsVisibleRangeChanged(notification.viewAnnotationId, notification.inView)
                else -> Unit
            }
            // An agent's annotations are kept per reader document of a publication.
            NativeBridgeChannelId.READER_DOCUMENT_SEARCH -> when (notification) {
                is SearchIncomingNotification.AgentReplaceAnnotations -> eventService.interactor?.run {
                    removeAnnotations(notification.agentId, notification.publicationId, notification.readerDocumentIndex)
                    addResultAnnotations(notification.agentId, notification.publicationId, notification.readerDocumentIndex, notification.items)
                }
                is SearchIncomingNotification.AgentRemoveAnnotations -> eventService.interactor
                    ?.removeAnnotations(notification.agentId, notification.publicationId, notification.readerDocumentIndex)
                else -> Unit
            }
            else -> Unit
        }
    }
}

/**
 * The search channel: pulls results of executed queries and hands the agents' annotation
 * notifications to the search object (interactor).
 */
class EventService : BridgeClientBase() {
    override val channelId = NativeBridgeChannelId.READER_DOCUMENT_SEARCH
    var interactor: DocumentSearchImpl? = null

    fun bridge(): NativeBridge = bridgeInput

    /** No further result is answered with a NoSuchElementException. */
    suspend fun nextResult(iteratorId: Int): SearchResultItem =
        (bridgeInput.sendRequest(SearchOutgoingRequest.IteratorNext(iteratorId), channelId).await()
            as SearchIncomingResponse.IteratorNext).item ?: throw NoSuchElementException()

    suspend fun takeResults(iteratorId: Int, count: Int): List<SearchResultItem> =
        (bridgeInput.sendRequest(SearchOutgoingRequest.IteratorTake(iteratorId, count), channelId).await()
            as SearchIncomingResponse.IteratorTake).items

    suspend fun takeRemainingResults(iteratorId: Int): List<SearchResultItem> =
        (bridgeInput.sendRequest(SearchOutgoingRequest.IteratorTakeRemaining(iteratorId), channelId).await()
            as SearchIncomingResponse.IteratorTakeRemaining).items
}

/**
 * The text-to-speech channel: the synthesizers that the engine drives, by id.
 */
class LifecycleHub : BridgeClientBase() {
    override val channelId = NativeBridgeChannelId.TTS
    val synthesizers = mutableMapOf<Int, TtsSynthesizer>()
    var nextSynthesizerId = 1

    fun bridge(): NativeBridge = bridgeInput
}

/**
 * The native audio player channel: the one audio player that the engine plays through.
 */
class EngineService : BridgeClientBase() {
    override val channelId = NativeBridgeChannelId.NATIVE_AUDIO_PLAYER
    var audioPlayer: NativeAudioPlayerAdapter? = null
}

/**
 * The annotation layer channel: the reader view's annotation layers, by id.
 */
class AnnotationChannel : BridgeClientBase() {
    override val channelId = NativeBridgeChannelId.ANNOTATION_LAYER
    internal val layersById = mutableMapOf<Int, ViewAnnotationLayerImpl>()
}

/**
 * Answers the engine's chunk requests from the random access data sources that the engine
 * (interactor) keeps.
 */
class RandomAccessHandler : BridgeClientBase() {
    override val channelId = NativeBridgeChannelId.RANDOM_ACCESS_DATA_SOURCE
    internal var interactor: ReadingSystemEngineImpl? = null

    internal fun handle(request: RandomAccessDataSourceIncomingRequest): NativeBridgeMessage = when (request) {
        is RandomAccessDataSourceIncomingRequest.Fetch -> {
            val source = interactor?.storage?.dataSources?.get(DataSourceId.ClientRequest(request.sourceId))
                ?: throw RequestHandleFailureException()
            RandomAccessDataSourceOutgoingResponse.Fetch(
                Base64.getEncoder().encodeToString(source.fetchChunk(request.start, request.end))
            )
        }
    }
}
