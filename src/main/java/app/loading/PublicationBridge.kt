/*
 * Exposes the reader-publication channel of a native bridge as suspend functions and answers one
 * kind of request coming back from it. Each outgoing call builds a
 * ReaderPublicationOutgoingRequest, sends it through bridgeInput on channelId, awaits the reply
 * and casts it to the matching incoming response type before returning it or one of its fields. In
 * the other direction, handleIncomingRequest decrypts resources using the encryption methods of a
 * publication held by engine, so engine must be set before such a request arrives. Every timeline
 * creation call records its callback in the shared pendingCallbacks map under an id before
 * sending. Resources are read as a stream: a start request yields the first base64 chunk and a
 * stream id, and next requests for that id repeat until a chunk reports done.
 */
package app.loading

import android.util.Base64
import app.pdf.publication.EpubReaderPublicationImpl
import app.pdf.publication.ReadingSystemEngineImpl
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingRequest
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingResponse
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationOutgoingRequest
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationStorageEntry
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationOutgoingResponse
import com.telnetro.readingsystem.base.ContentBlockTargetFetchMode
import com.telnetro.readingsystem.base.EncryptionMethod
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesOptions
import com.telnetro.readingsystem.base.MediaOverlaySyncMediaTimelineConfiguration
import com.telnetro.readingsystem.base.ReaderPublicationStorageAreaType
import com.telnetro.readingsystem.engine.SyncMediaTtsContentBlockRendererOptions
import com.telnetro.readingsystem.engine.SyncMediaTtsTimelineContentTransformationOptions
import com.telnetro.readingsystem.exception.DecryptionFailException
import com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineOptions
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Implements CoroutineScope itself, so coroutines launched on an instance use the context defined
 * below; ioDispatcher, Dispatchers.IO by default, is where resource chunks are decoded and
 * appended to the output buffer.
 */
class PublicationBridge(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BridgeClientBase(), CoroutineScope {
    /**
     * Every request in this class is sent on this channel.
     */
    override val channelId = NativeBridgeChannelId.READER_PUBLICATION
    /**
     * Read only by decryptResource; while it is null every decrypt request ends in
     * DecryptionFailException, but the outgoing calls do not depend on it.
     */
    var engine: ReadingSystemEngineImpl? = null

    /**
     * Parent of every coroutine started on this scope, so cancelling it cancels all of them at
     * once.
     */
    private val job: CompletableJob = Job()
    /**
     * Combined on each read with the main dispatcher, so coroutines launched on this scope start
     * on the main thread unless they switch context themselves.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    // Callbacks registered by the timeline creation requests, keyed by timeline id.
    val pendingCallbacks = mutableMapOf<Int, ((Nothing) -> Unit)?>()

    /**
     * Entry point for requests the bridge sends to this side; DecryptionFailException from
     * decryptResource propagates unchanged, and the annotation declares it for Java callers.
     */
    @Throws(DecryptionFailException::class)
    fun handleIncomingRequest(
        request: ReaderPublicationIncomingRequest
    ): ReaderPublicationOutgoingResponse.DecryptResource {
        // The when has no else branch, so it compiles only while DecryptResource is the sole case
        // of the request type; adding another case requires a branch here.
        return when (request) {
            is ReaderPublicationIncomingRequest.DecryptResource -> decryptResource(request)
        }
    }

    /**
     * Decrypt a resource and return the decrypted data as a base64 string.
     */
    private fun decryptResource(
        message: ReaderPublicationIncomingRequest.DecryptResource
    ): ReaderPublicationOutgoingResponse.DecryptResource {
        // Every step is a safe call or a safe cast, so a missing engine, storage or publication, a
        // publication that is not an EpubReaderPublicationImpl, or an unknown method name all end
        // with a null method rather than an exception.
        val method: EncryptionMethod? = (engine?.storage?.readerPublications?.get(message.publicationId) as? EpubReaderPublicationImpl)
            ?.encryptionMethodsByName?.get(message.encryptionMethodName)

        // The payload arrives as base64 and is decoded without line wrapping before decryption;
        // the resource metadata and XML encryption info are passed on to the method unchanged.
        val result = method
            ?.decrypt(Base64.decode(message.base64, Base64.NO_WRAP), message.resourceMetadata, message.xmlEncryptionInfo)

        // Covers both a null method from the lookup above and a null result from decrypt itself,
        // so the caller cannot tell these cases apart.
        if (result == null) {
            throw DecryptionFailException()
        }

        // Encoded with NO_WRAP to match the decoding of the incoming payload, so the reply is a
        // single line of base64.
        return ReaderPublicationOutgoingResponse.DecryptResource(Base64.encodeToString(result, Base64.NO_WRAP))
    }

    /**
     * Each bridge call casts the awaited response to the type that matches its request. A response
     * of any other type throws ClassCastException to the caller.
     */
    suspend fun fetchNavigation(publicationId: Int) = (bridgeInput.send(
        ReaderPublicationOutgoingRequest.Navigation(publicationId),
        channelId,
    ).await() as ReaderPublicationIncomingResponse.Navigation).publicationNavigation

    /**
     * Returns the whole response rather than one field, so callers receive the navigation together
     * with the positions computed for the given position timeline.
     */
    suspend fun fetchNavigationWithTimelinePositions(
        publicationId: Int,
        positionTimelineId: Int
    ): ReaderPublicationIncomingResponse.FetchPublicationNavigationWithTimelinePositions {
        return bridgeInput.send(
            ReaderPublicationOutgoingRequest.FetchPublicationNavigationWithTimelinePositions(publicationId, positionTimelineId),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.FetchPublicationNavigationWithTimelinePositions
    }

    /**
     * The declared return type is Any, so callers receive the StorageSetItems response only as an
     * untyped value; sendNotification is sent as emitStorageChangedEngineEvent.
     */
    suspend fun setStorageItems(
        publicationId: Int,
        storageAreaType: ReaderPublicationStorageAreaType,
        items: List<ReaderPublicationStorageEntry>,
        sendNotification: Boolean,
    ): Any = try {
        bridgeInput.send(
            ReaderPublicationOutgoingRequest.StorageSetItems(
                publicationId = publicationId,
                storageAreaType = storageAreaType,
                items = items,
                emitStorageChangedEngineEvent = sendNotification,
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.StorageSetItems
    } catch (e: Exception) {
        // Failures, including cancellation, are passed on to the caller
        throw e
    }

    /**
     * The locator is wrapped as WebClientLocation.Locator and sent as the first location, while
     * the other location is passed as given; the answer is computed on the other side of the
     * bridge and returned as is.
     */
    suspend fun locationContains(
        publicationId: Int,
        locatorData: SimpleLocatorData,
        location: WebClientLocation
    ): Boolean {
        val response = bridgeInput.send(
            ReaderPublicationOutgoingRequest.LocationContains(
                publicationId = publicationId,
                location = WebClientLocation.Locator(locatorData),
                otherLocation = location
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.LocationContains
        return response.result
    }

    /**
     * Built the same way as locationContains, with the locator wrapped as the first location, but
     * sends a LocationEquals request and returns its result.
     */
    suspend fun locationEquals(
        publicationId: Int,
        locatorData: SimpleLocatorData,
        location: WebClientLocation
    ): Boolean {
        val response = bridgeInput.send(
            ReaderPublicationOutgoingRequest.LocationEquals(
                publicationId = publicationId,
                location = WebClientLocation.Locator(locatorData),
                otherLocation = location
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.LocationEquals
        return response.result
    }

    /**
     * Same request shape as the other comparisons; only the request and response types differ.
     */
    suspend fun locationIntersects(
        publicationId: Int,
        locatorData: SimpleLocatorData,
        location: WebClientLocation
    ): Boolean {
        val response = bridgeInput.send(
            ReaderPublicationOutgoingRequest.LocationIntersects(
                publicationId = publicationId,
                location = WebClientLocation.Locator(locatorData),
                otherLocation = location
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.LocationIntersects
        return response.result
    }

    /**
     * Unlike the collapse and text queries, the result type here is non-null, so the response is
     * expected to always carry a locator.
     */
    suspend fun locationCreateRange(
        publicationId: Int,
        locatorData: SimpleLocatorData,
        location: WebClientLocation
    ): SimpleLocatorData {
        val response = bridgeInput.send(
            ReaderPublicationOutgoingRequest.LocationCreateRange(
                publicationId = publicationId,
                location = WebClientLocation.Locator(locatorData),
                otherLocation = location
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.LocationCreateRange

        return response.result
    }

    /**
     * The let block only casts the response and takes its result; the value may be null and is
     * returned to the caller without a check.
     */
    suspend fun locationCollapseToStart(
        publicationId: Int,
        locatorData: SimpleLocatorData,
    ): SimpleLocatorData? {
        return bridgeInput.send(
            ReaderPublicationOutgoingRequest.LocationCollapseToStart(
                publicationId = publicationId,
                location = WebClientLocation.Locator(locatorData)
            ),
            channelId,
        ).await().let { incomingResponse ->
            return@let (incomingResponse as ReaderPublicationIncomingResponse.LocationCollapseToStart).result
        }
    }

    /**
     * Mirrors locationCollapseToStart but asks for the end point, again passing a null result
     * straight through.
     */
    suspend fun locationCollapseToEnd(
        publicationId: Int,
        locatorData: SimpleLocatorData
    ): SimpleLocatorData? {
        return bridgeInput.send(
            ReaderPublicationOutgoingRequest.LocationCollapseToEnd(
                publicationId = publicationId,
                location = WebClientLocation.Locator(locatorData)
            ),
            channelId,
        ).await().let { incomingResponse ->
            return@let (incomingResponse as ReaderPublicationIncomingResponse.LocationCollapseToEnd).result
        }
    }

    /**
     * Returns the text covered by the locator as given by the other side, or null when the
     * response carries none.
     */
    suspend fun locationTextContent(
        publicationId: Int,
        locatorData: SimpleLocatorData
    ): String? {
        return bridgeInput.send(
            ReaderPublicationOutgoingRequest.LocationTextContent(
                publicationId = publicationId,
                location = WebClientLocation.Locator(locatorData)
            ),
            channelId,
        ).await().let { incomingResponse ->
            return@let (incomingResponse as ReaderPublicationIncomingResponse.LocationTextContent).result
        }
    }

    /**
     * maxUnits is sent as textLength, so the limit is applied by the other side of the bridge
     * rather than by trimming here.
     */
    suspend fun locationTextContentAfter(
        publicationId: Int,
        locatorData: SimpleLocatorData,
        maxUnits: Int
    ): String? {
        val response = bridgeInput.send(
            ReaderPublicationOutgoingRequest.LocationTextContentAfter(
                publicationId = publicationId,
                location = WebClientLocation.Locator(locatorData),
                textLength = maxUnits,
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.LocationTextContentAfter
        return response.result
    }

    /**
     * Counterpart of locationTextContentAfter for the text before the locator, with the same
     * textLength limit.
     */
    suspend fun locationTextContentBefore(
        publicationId: Int,
        locatorData: SimpleLocatorData,
        maxUnits: Int
    ): String? {
        val response = bridgeInput.send(
            ReaderPublicationOutgoingRequest.LocationTextContentBefore(
                publicationId = publicationId,
                location = WebClientLocation.Locator(locatorData),
                textLength = maxUnits,
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.LocationTextContentBefore
        return response.result
    }

    /**
     * The locator is always the first location, so the result reads as whether it lies after
     * otherLocation.
     */
    suspend fun locationIsAfter(
        publicationId: Int,
        locatorData: SimpleLocatorData,
        otherLocation: WebClientLocation
    ): Boolean {
        val response = bridgeInput.send(
            ReaderPublicationOutgoingRequest.LocationIsAfter(
                publicationId = publicationId,
                location = WebClientLocation.Locator(locatorData),
                otherLocation = otherLocation
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.LocationIsAfter
        return response.result
    }

    /**
     * Same shape as locationIsAfter, with the order question reversed.
     */
    suspend fun locationIsBefore(
        publicationId: Int,
        locatorData: SimpleLocatorData,
        otherLocation: WebClientLocation
    ): Boolean {
        val response = bridgeInput.send(
            ReaderPublicationOutgoingRequest.LocationIsBefore(
                publicationId = publicationId,
                location = WebClientLocation.Locator(locatorData),
                otherLocation = otherLocation
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.LocationIsBefore
        return response.result
    }

    /**
     * The callback is stored even when it is null, which leaves the key present with a null value;
     * a later call with the same timeline id overwrites the earlier entry.
     */
    suspend fun createPdfContentPositionTimeline(
        publicationId: Int,
        timelineId: Int,
        items: List<Int>,
        callback: ((Nothing) -> Unit)?,
    ): ReaderPublicationIncomingResponse.CreatePdfContentPositionTimeline {
        // The callback is stored before the request is sent, so it is already in place for any
        // request that arrives while the creation is awaited. It is keyed by the timeline id, so
        // a second timeline creation for the same publication keeps its own callback.
        pendingCallbacks[timelineId] = callback
        return bridgeInput.send(
            ReaderPublicationOutgoingRequest.CreatePdfContentPositionTimeline(
                timelineId = timelineId,
                publicationId = publicationId,
                readerDocumentIndexes = items,
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.CreatePdfContentPositionTimeline
    }

    /**
     * commandId serves both as the key in pendingCallbacks and as syncMediaTimelineId in the
     * request, so it shares one key space with the timeline ids used by the other creation calls.
     */
    suspend fun createTtsSyncMediaTimeline(
        commandId: Int,
        publicationId: Int,
        readerDocumentIndexes: List<Int>,
        highlightLayerId: Int?,
        synthesizerId: Int,
        contentTransformOptions: SyncMediaTtsTimelineContentTransformationOptions,
        ttsOptions: SyncMediaTtsContentBlockRendererOptions,
        progressCallback: ((Nothing) -> Unit)?,
    ): ReaderPublicationIncomingResponse.CreateTtsSyncMediaTimeline {
        // Keyed by the timeline id, which the caller removes it by, so each timeline keeps its own.
        pendingCallbacks[commandId] = progressCallback
        // highlightLayerId may be null and is sent as annotationLayerId without a default.
        return bridgeInput.send(
            ReaderPublicationOutgoingRequest.CreateTtsSyncMediaTimeline(
                syncMediaTimelineId = commandId,
                publicationId = publicationId,
                readerDocumentIndexes = readerDocumentIndexes,
                ttsSynthesizerId = synthesizerId,
                annotationLayerId = highlightLayerId,
                ttsRendererOptions = ttsOptions,
                contentTransformationOptions = contentTransformOptions,
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.CreateTtsSyncMediaTimeline
    }

    /**
     * Stores the callback before sending, in the same way as the other creation calls.
     */
    suspend fun createEpubSyncMediaTimeline(
        publicationId: Int,
        timelineId: Int,
        items: List<Int>,
        configuration: MediaOverlaySyncMediaTimelineConfiguration,
        callback: ((Nothing) -> Unit)?,
    ): ReaderPublicationIncomingResponse.CreateEpubSyncMediaTimeline {
        pendingCallbacks[timelineId] = callback
        // Only the audio renderer options are taken from the configuration; its other settings are
        // not sent.
        return bridgeInput.send(
            ReaderPublicationOutgoingRequest.CreateEpubSyncMediaTimeline(
                syncMediaTimelineId = timelineId,
                publicationId = publicationId,
                readerDocumentIndexes = items,
                defaultAudioRendererOptions = configuration.audioRendererOptions,
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.CreateEpubSyncMediaTimeline
    }

    /**
     * The options object is forwarded whole, and the callback is registered under timelineId
     * before the request goes out.
     */
    suspend fun createEpubContentPositionTimeline(
        publicationId: Int,
        timelineId: Int,
        items: List<Int>,
        options: EpubContentPositionTimelineOptions,
        callback: ((Nothing) -> Unit)?,
    ): ReaderPublicationIncomingResponse.CreateEpubContentPositionTimeline {
        pendingCallbacks[timelineId] = callback
        return bridgeInput.send(
            ReaderPublicationOutgoingRequest.CreateEpubContentPositionTimeline(
                timelineId = timelineId,
                publicationId = publicationId,
                readerDocumentIndexes = items,
                options = options
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.CreateEpubContentPositionTimeline
    }

    /**
     * The return type is inferred from the contentBlocks field of the response, so it changes if
     * that field's type changes.
     */
    suspend fun fetchContentBlockTree(
        publicationId: Int,
        timelineId: Int
    ) = (bridgeInput.send(
        ReaderPublicationOutgoingRequest.FetchContentBlockTree(
            publicationId,
            timelineId
        ),
        channelId,
    ).await() as ReaderPublicationIncomingResponse.FetchContentBlockTree).contentBlocks

    /**
     * Takes a Locator that is already wrapped, unlike most calls here, which wrap a
     * SimpleLocatorData themselves; the fetch mode is passed through unchanged.
     */
    suspend fun fetchLocationContentBlockTargets(
        publicationId: Int,
        locator: WebClientLocation.Locator,
        weight: ContentBlockTargetFetchMode
    ) = (bridgeInput.send(
        ReaderPublicationOutgoingRequest.LocationFetchContentBlockTargets(
            publicationId,
            locator,
            weight,
        ),
        channelId,
    ).await() as ReaderPublicationIncomingResponse.LocationFetchContentBlockTargets).contentBlockTargets

    /**
     * Returns the reader document indexes that the other side reports for the locator.
     */
    suspend fun fetchLocationReaderDocuments(
        publicationId: Int,
        locator: SimpleLocatorData
    ) = (bridgeInput.send(
        ReaderPublicationOutgoingRequest.LocationFetchReaderDocuments(
            publicationId,
            WebClientLocation.Locator(locator)
        ),
        channelId,
    ).await() as ReaderPublicationIncomingResponse.LocationFetchReaderDocuments).readerDocumentIndexes

    /**
     * Returns null when the response carries no locator for that document index.
     */
    suspend fun fetchLocatorForEntireDocument(
        publicationId: Int,
        readerDocumentIndex: Int
    ): SimpleLocatorData? {
        return bridgeInput.send(
            ReaderPublicationOutgoingRequest.FetchLocatorForEntireDocument(
                publicationId,
                readerDocumentIndex
            ),
            channelId,
        ).await().let { incomingResponse ->
            return@let (incomingResponse as ReaderPublicationIncomingResponse.FetchLocatorForEntireDocument).locator
        }
    }

    /**
     * Resolves a navigation item id to a locator, which may be null, in one request.
     */
    suspend fun fetchLocatorFromNavigationItem(
        publicationId: Int,
        navigationItemId: Int
    ): SimpleLocatorData? {
        val response = bridgeInput.send(
            ReaderPublicationOutgoingRequest.FetchLocatorFromNavigationItem(
                publicationId,
                navigationItemId
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.FetchLocatorFromNavigationItem
        return response.locator
    }

    /**
     * Returns the result field of the response, with the wrapped locator and the options sent
     * unchanged.
     */
    suspend fun fetchNavigationItemReferences(
        publicationId: Int,
        locator: SimpleLocatorData,
        options: FetchNavigationItemReferencesOptions
    ) = (bridgeInput.send(
        ReaderPublicationOutgoingRequest.FetchNavigationItemReferences(
            publicationId,
            WebClientLocation.Locator(locator),
            options
        ),
        channelId,
    ).await() as ReaderPublicationIncomingResponse.FetchNavigationItemReferences).result

    /**
     * The block index and the start and end of the range are sent positionally in this order, so
     * the argument order must match the request constructor.
     */
    suspend fun fetchLocatorFromContentBlock(
        publicationId: Int,
        readerDocumentIndex: Int,
        blockIndex: Int,
        rangeStart: Int,
        rangeEnd: Int
    ): SimpleLocatorData? {
        return bridgeInput.send(
            ReaderPublicationOutgoingRequest.FetchLocatorFromContentBlock(
                publicationId,
                readerDocumentIndex,
                blockIndex,
                rangeStart,
                rangeEnd
            ),
            channelId,
        ).await().let { incomingResponse ->
            return@let (incomingResponse as ReaderPublicationIncomingResponse.FetchLocatorFromContentBlock).locator
        }
    }

    /**
     * Collects the whole resource in memory before returning, so its size is bounded only by
     * available memory.
     */
    suspend fun readResourceBytes(publicationId: Int, resourcePath: String): ByteArray {
        val start = bridgeInput.send(
            ReaderPublicationOutgoingRequest.ResourceStreamStart(
                publicationId = publicationId,
                resourceUrl = resourcePath,
            ),
            channelId,
        ).await() as ReaderPublicationIncomingResponse.ResourceStreamStart

        // One buffer receives the first chunk and every later chunk in order.
        val out = ByteArrayOutputStream()
        // Always run byte copying off the main thread.
        withContext(ioDispatcher) {
            out.write(Base64.decode(start.base64, Base64.NO_WRAP))
        }
        // A resource that fits in the start reply comes back with done set, so no next request is
        // made; otherwise the remaining chunks are fetched with the stream id from the start
        // reply.
        if (!start.done) {
            pumpResourceStream(start.streamId, out)
        }
        // Example: a start chunk with done false, then next chunks with done false and done true,
        // gives the three decoded chunks joined in that order.
        return out.toByteArray()
    }

    /**
     * Keeps requesting chunks for the stream until one reports done, so the loop ends only through
     * that flag or an exception.
     */
    private suspend fun pumpResourceStream(streamId: Int, out: ByteArrayOutputStream) {
        while (true) {
            // Each request waits for the previous chunk to be written, so chunks are requested one
            // at a time and kept in order.
            val next = fetchResourceStreamNext(streamId)

            // withContext suspends until the write finishes, so no two writes to the buffer
            // overlap.
            withContext(ioDispatcher) {
                out.write(Base64.decode(next.base64, Base64.NO_WRAP))
            }

            // The chunk is written before this check, so the data carried in the final chunk is
            // kept.
            if (next.done) {
                break
            }
        }
    }

    /**
     * Asks for the next chunk of the given stream; a response of another type throws
     * ClassCastException here, as in the public calls.
     */
    private suspend fun fetchResourceStreamNext(
        streamId: Int
    ): ReaderPublicationIncomingResponse.ResourceStreamNext {
        return bridgeInput.send(
            ReaderPublicationOutgoingRequest.ResourceStreamNext(
                streamId,
            ),
            channelId
        ).await() as ReaderPublicationIncomingResponse.ResourceStreamNext
    }

    /**
     * url may be null and is sent as is; baseHref gives the context for the lookup on the other
     * side, and the whole response is returned.
     */
    suspend fun fetchEpubLocatorFromHref(
        publicationId: Int,
        baseHref: String,
        url: String?
    ): ReaderPublicationIncomingResponse.EpubFetchLocatorFromHref {
        return bridgeInput.send(
            ReaderPublicationOutgoingRequest.EpubFetchLocatorFromHref(
                publicationId,
                baseHref,
                url,
            ),
            channelId
        ).await() as ReaderPublicationIncomingResponse.EpubFetchLocatorFromHref
    }
}
