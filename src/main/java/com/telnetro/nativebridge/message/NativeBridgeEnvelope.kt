/*
 * Converts bridge messages between their Kotlin objects and the JSON objects exchanged with the
 * web layer. Outgoing envelopes are written field by field through a Jackson JsonGenerator by
 * serialize, which hands the envelope type, the message body and the channel to their own
 * serialize methods. Incoming envelopes go through parse: it reads id, type and the optional
 * channelId, then chooses how to read the body. It uses the envelope type first and, for ordinary
 * messages, the type string found inside the body, which it looks up in incomingParsers. That
 * table is where each incoming type string is bound to a parser, so an incoming message needs an
 * entry there or parse returns null for its envelope.
 */
package com.telnetro.nativebridge.message

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.nativebridge.message.annotationlayer.AnnotationLayerIncomingNotification
import com.telnetro.nativebridge.message.contentpositiontimeline.ContentPositionTimelineIncomingResponse
import com.telnetro.nativebridge.message.nativeaudioplayer.NativeAudioPlayerIncomingNotification
import com.telnetro.nativebridge.message.randomaccessdatasource.RandomAccessDataSourceIncomingRequest
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingNotification
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineIncomingResponse
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingRequest
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingResponse
import com.telnetro.nativebridge.message.resourceproviderchannel.ResourceProviderIncomingResponse
import com.telnetro.nativebridge.message.search.SearchIncomingNotification
import com.telnetro.nativebridge.message.search.SearchIncomingResponse
import com.telnetro.nativebridge.message.syncmedia.SyncMediaIncomingNotification
import com.telnetro.nativebridge.message.syncmedia.SyncMediaIncomingResponse
import com.telnetro.nativebridge.message.tts.TtsIncomingNotification
import com.telnetro.nativebridge.message.view.ViewIncomingNotification
import com.telnetro.nativebridge.message.view.ViewIncomingResponse
import java.io.IOException

/**
 * One message on the bridge: {id, type, message, channelId}. Requests and their responses share
 * the id; responses carry no channel.
 */
class NativeBridgeEnvelope(
    val id: Int,
    val type: NativeEnvelopeType,
    val message: NativeBridgeMessage,
    val channelId: NativeBridgeChannelId?,
) {

    /**
     * Writes the whole envelope object.
     */
    fun serialize(generator: JsonGenerator) {
        // Opens the envelope object. Every write below, up to the matching writeEndObject, lands
        // inside it, so the start and end calls must stay paired; Jackson refuses an end that does
        // not match an open object.
        generator.writeStartObject()
        // Fields are written in the order id, type, message, channelId. The parse method in this
        // file looks fields up by name and does not depend on that order.
        generator.writeFieldName("id")
        // id is written as a plain JSON number, which parse later reads back with asInt.
        generator.writeNumber(id)
        generator.writeFieldName("type")
        // The envelope type writes its own value directly after the field name. The name must come
        // first, because Jackson rejects a bare value written inside an object.
        type.serialize(generator)
        generator.writeFieldName("message")
        // The body gets its own nested object, opened here and closed two lines below, around
        // message.serialize. The message is therefore expected to write bare fields, as the data
        // classes in this package do, giving for example "message":{ ...body fields... }.
        generator.writeStartObject()
        message.serialize(generator)
        generator.writeEndObject()
        // channelId is written only when it is present, so a response, which has no channel,
        // leaves the field out altogether instead of writing null. The parse method accepts both
        // forms and treats an explicit null exactly like a missing field.
        channelId?.let {
            generator.writeFieldName("channelId")
            // The channel writes its own value after the field name, in the same way as the
            // envelope type above.
            it.serialize(generator)
        }
        // Closes the envelope object opened at the top. Nothing more may be written for this
        // envelope after this call.
        generator.writeEndObject()
    }

    /**
     * Holds the incoming dispatch table and parse. Both are shared by every envelope, and the
     * table is built once, when the companion object is initialized, not on each call.
     */
    companion object {

        /**
         * Parsers of the messages that the web layer sends, by the message's type string.
         */
        private val incomingParsers: Map<String, (ObjectNode) -> NativeBridgeMessage> = mapOf(
        "IAnnotationLayerViewAnnotationClickEventNotification" to { node -> AnnotationLayerIncomingNotification.ViewAnnotationClickEvent.parse(node) },
        "IAnnotationLayerViewAnnotationContextMenuEventNotification" to { node -> AnnotationLayerIncomingNotification.ViewAnnotationContextMenuEvent.parse(node) },
        "IAnnotationLayerViewAnnotationInViewNotification" to { node -> AnnotationLayerIncomingNotification.ViewAnnotationInView.parse(node) },
        "IContentPositionTimelineFetchLocatorAsRangeResponse" to { node -> ContentPositionTimelineIncomingResponse.FetchLocatorAsRange.parse(node) },
        "IContentPositionTimelineFetchLocatorResponse" to { node -> ContentPositionTimelineIncomingResponse.FetchLocator.parse(node) },
        "IContentPositionTimelineFetchTimelinePositionResponse" to { node -> ContentPositionTimelineIncomingResponse.FetchTimelinePosition.parse(node) },
        "IContentPositionTimelineFetchTimelinePositionsResponse" to { node -> ContentPositionTimelineIncomingResponse.FetchTimelinePositions.parse(node) },
        "IContentPositionTimelineFetchTimelineRangeResponse" to { node -> ContentPositionTimelineIncomingResponse.FetchTimelineRange.parse(node) },
        "IContentPositionTimelineIntersectsLocatorResponse" to { node -> ContentPositionTimelineIncomingResponse.IntersectsLocator.parse(node) },
        "INativeAudioPlayerPauseNotification" to { node -> NativeAudioPlayerIncomingNotification.Pause.parse(node) },
        "INativeAudioPlayerPlayNotification" to { node -> NativeAudioPlayerIncomingNotification.Play.parse(node) },
        "INativeAudioPlayerSeekNotification" to { node -> NativeAudioPlayerIncomingNotification.Seek.parse(node) },
        "INativeAudioPlayerSetMutedNotification" to { node -> NativeAudioPlayerIncomingNotification.SetMuted.parse(node) },
        "INativeAudioPlayerSetPlaybackRateNotification" to { node -> NativeAudioPlayerIncomingNotification.SetPlaybackRate.parse(node) },
        "INativeAudioPlayerSetVolumeNotification" to { node -> NativeAudioPlayerIncomingNotification.SetVolume.parse(node) },
        "IRandomAccessDataSourceFetchRequest" to { node -> RandomAccessDataSourceIncomingRequest.Fetch.parse(node) },
        "IReaderPublicationContentPositionTimelineCreateProgressNotification" to { node -> ReaderPublicationIncomingNotification.ContentPositionTimelineCreateProgress.parse(node) },
        "IReaderPublicationCreateEpubContentPositionTimelineResponse" to { node -> ReaderPublicationIncomingResponse.CreateEpubContentPositionTimeline.parse(node) },
        "IReaderPublicationCreateEpubSyncMediaTimelineResponse" to { node -> ReaderPublicationIncomingResponse.CreateEpubSyncMediaTimeline.parse(node) },
        "IReaderPublicationCreatePdfContentPositionTimelineResponse" to { node -> ReaderPublicationIncomingResponse.CreatePdfContentPositionTimeline.parse(node) },
        "IReaderPublicationCreateTtsSyncMediaTimelineResponse" to { node -> ReaderPublicationIncomingResponse.CreateTtsSyncMediaTimeline.parse(node) },
        "IReaderPublicationDecryptResourceRequest" to { node -> ReaderPublicationIncomingRequest.DecryptResource.parse(node) },
        "IReaderPublicationEpubFetchLocatorFromHrefResponse" to { node -> ReaderPublicationIncomingResponse.EpubFetchLocatorFromHref.parse(node) },
        "IReaderPublicationFetchContentBlockTreeResponse" to { node -> ReaderPublicationIncomingResponse.FetchContentBlockTree.parse(node) },
        "IReaderPublicationFetchLocatorForEntireDocumentResponse" to { node -> ReaderPublicationIncomingResponse.FetchLocatorForEntireDocument.parse(node) },
        "IReaderPublicationFetchLocatorFromContentBlockResponse" to { node -> ReaderPublicationIncomingResponse.FetchLocatorFromContentBlock.parse(node) },
        "IReaderPublicationFetchLocatorFromNavigationItemResponse" to { node -> ReaderPublicationIncomingResponse.FetchLocatorFromNavigationItem.parse(node) },
        "IReaderPublicationFetchNavigationItemReferencesResponse" to { node -> ReaderPublicationIncomingResponse.FetchNavigationItemReferences.parse(node) },
        "IReaderPublicationFetchPublicationNavigationWithTimelinePositionsResponse" to { node -> ReaderPublicationIncomingResponse.FetchPublicationNavigationWithTimelinePositions.parse(node) },
        "IReaderPublicationLocationCollapseToEndResponse" to { node -> ReaderPublicationIncomingResponse.LocationCollapseToEnd.parse(node) },
        "IReaderPublicationLocationCollapseToStartResponse" to { node -> ReaderPublicationIncomingResponse.LocationCollapseToStart.parse(node) },
        "IReaderPublicationLocationContainsResponse" to { node -> ReaderPublicationIncomingResponse.LocationContains.parse(node) },
        "IReaderPublicationLocationCreateRangeResponse" to { node -> ReaderPublicationIncomingResponse.LocationCreateRange.parse(node) },
        "IReaderPublicationLocationEqualsResponse" to { node -> ReaderPublicationIncomingResponse.LocationEquals.parse(node) },
        "IReaderPublicationLocationFetchContentBlockTargetsResponse" to { node -> ReaderPublicationIncomingResponse.LocationFetchContentBlockTargets.parse(node) },
        "IReaderPublicationLocationFetchReaderDocumentsResponse" to { node -> ReaderPublicationIncomingResponse.LocationFetchReaderDocuments.parse(node) },
        "IReaderPublicationLocationIntersectsResponse" to { node -> ReaderPublicationIncomingResponse.LocationIntersects.parse(node) },
        "IReaderPublicationLocationIsAfterResponse" to { node -> ReaderPublicationIncomingResponse.LocationIsAfter.parse(node) },
        "IReaderPublicationLocationIsBeforeResponse" to { node -> ReaderPublicationIncomingResponse.LocationIsBefore.parse(node) },
        "IReaderPublicationLocationTextContentAfterResponse" to { node -> ReaderPublicationIncomingResponse.LocationTextContentAfter.parse(node) },
        "IReaderPublicationLocationTextContentBeforeResponse" to { node -> ReaderPublicationIncomingResponse.LocationTextContentBefore.parse(node) },
        "IReaderPublicationLocationTextContentResponse" to { node -> ReaderPublicationIncomingResponse.LocationTextContent.parse(node) },
        "IReaderPublicationNavigationResponse" to { node -> ReaderPublicationIncomingResponse.Navigation.parse(node) },
        "IReaderPublicationResourceStreamNextResponse" to { node -> ReaderPublicationIncomingResponse.ResourceStreamNext.parse(node) },
        "IReaderPublicationResourceStreamStartResponse" to { node -> ReaderPublicationIncomingResponse.ResourceStreamStart.parse(node) },
        "IReaderPublicationStorageChangedNotification" to { node -> ReaderPublicationIncomingNotification.StorageChanged.parse(node) },
        "IReaderPublicationStorageSetItemsResponse" to { node -> ReaderPublicationIncomingResponse.StorageSetItems.parse(node) },
        "IReaderPublicationSyncMediaTimelineCreateProgressNotification" to { node -> ReaderPublicationIncomingNotification.SyncMediaTimelineCreateProgress.parse(node) },
        "IReadingSystemEngineCreateNativeSyncMediaPlayerResponse" to { node -> ReadingSystemEngineIncomingResponse.CreateNativeSyncMediaPlayer.parse(node) },
        "IReadingSystemEngineLoadEpubResponse" to { node -> ReadingSystemEngineIncomingResponse.LoadEpub.parse(node) },
        "IReadingSystemEngineLoadEpubWithResourceProviderResponse" to { node -> ReadingSystemEngineIncomingResponse.LoadEpubWithResourceProvider.parse(node) },
        "IReadingSystemEngineLoadPdfResponse" to { node -> ReadingSystemEngineIncomingResponse.LoadPdf.parse(node) },
        "IViewFetchLocatorFromPageIndexResponse" to { node -> ViewIncomingResponse.FetchLocatorFromPageIndex.parse(node) },
        "IViewFetchLocatorFromPositionResponse" to { node -> ViewIncomingResponse.FetchLocatorFromPosition.parse(node) },
        "IViewFetchPositionFromLocatorResponse" to { node -> ViewIncomingResponse.FetchPositionFromLocator.parse(node) },
        "IViewFetchRectsForVisibleContentResponse" to { node -> ViewIncomingResponse.FetchRectsForVisibleContent.parse(node) },
        "IViewScrollByResponse" to { node -> ViewIncomingResponse.ScrollBy.parse(node) },
        "IResourceProviderFetchZipArchiveInformationResponse" to { node -> ResourceProviderIncomingResponse.FetchZipArchiveInformation.parse(node) },
        "ISearchAgentRemoveAnnotationsNotification" to { node -> SearchIncomingNotification.AgentRemoveAnnotations.parse(node) },
        "ISearchAgentReplaceAnnotationsNotification" to { node -> SearchIncomingNotification.AgentReplaceAnnotations.parse(node) },
        "ISearchIteratorNextResponse" to { node -> SearchIncomingResponse.IteratorNext.parse(node) },
        "ISearchIteratorTakeRemainingResponse" to { node -> SearchIncomingResponse.IteratorTakeRemaining.parse(node) },
        "ISearchIteratorTakeResponse" to { node -> SearchIncomingResponse.IteratorTake.parse(node) },
        "ISyncMediaErrorNotification" to { node -> SyncMediaIncomingNotification.Error.parse(node) },
        "ISyncMediaFetchLocatorResponse" to { node -> SyncMediaIncomingResponse.FetchLocator.parse(node) },
        "ISyncMediaFetchTimelinePositionResponse" to { node -> SyncMediaIncomingResponse.FetchTimelinePosition.parse(node) },
        "ISyncMediaFetchTimelineRangeResponse" to { node -> SyncMediaIncomingResponse.FetchTimelineRange.parse(node) },
        "ISyncMediaPausedEventNotification" to { node -> SyncMediaIncomingNotification.PausedEvent.parse(node) },
        "ISyncMediaPlayEventNotification" to { node -> SyncMediaIncomingNotification.PlayEvent.parse(node) },
        "ISyncMediaRangeEndReachedNotification" to { node -> SyncMediaIncomingNotification.RangeEndReached.parse(node) },
        "ISyncMediaRangeRemovedNotification" to { node -> SyncMediaIncomingNotification.RangeRemoved.parse(node) },
        "ISyncMediaReaderViewSynchronizationStateChangedNotification" to { node -> SyncMediaIncomingNotification.ReaderViewSynchronizationStateChanged.parse(node) },
        "ISyncMediaReadyNotification" to { node -> SyncMediaIncomingNotification.Ready.parse(node) },
        "ISyncMediaSeekedNotification" to { node -> SyncMediaIncomingNotification.Seeked.parse(node) },
        "ISyncMediaSeekingNotification" to { node -> SyncMediaIncomingNotification.Seeking.parse(node) },
        "ISyncMediaSegmentActiveNotification" to { node -> SyncMediaIncomingNotification.SegmentActive.parse(node) },
        "ISyncMediaSegmentDurationChangedNotification" to { node -> SyncMediaIncomingNotification.SegmentDurationChanged.parse(node) },
        "ISyncMediaSegmentFinishedNotification" to { node -> SyncMediaIncomingNotification.SegmentFinished.parse(node) },
        "ISyncMediaSetInitialStateResponse" to { node -> SyncMediaIncomingResponse.SetInitialState.parse(node) },
        "ISyncMediaTimelinePositionChangedNotification" to { node -> SyncMediaIncomingNotification.TimelinePositionChanged.parse(node) },
        "ISyncMediaWaitingNotification" to { node -> SyncMediaIncomingNotification.Waiting.parse(node) },
        "ITtsAddUtteranceNotification" to { node -> TtsIncomingNotification.AddUtterance.parse(node) },
        "ITtsClearAndPauseNotification" to { node -> TtsIncomingNotification.ClearAndPause.parse(node) },
        "ITtsDestroyNotification" to { node -> TtsIncomingNotification.Destroy.parse(node) },
        "ITtsPauseNotification" to { node -> TtsIncomingNotification.Pause.parse(node) },
        "ITtsPlayNotification" to { node -> TtsIncomingNotification.Play.parse(node) },
        "ITtsSetMutedNotification" to { node -> TtsIncomingNotification.SetMuted.parse(node) },
        "ITtsSetPlaybackRateNotification" to { node -> TtsIncomingNotification.SetPlaybackRate.parse(node) },
        "ITtsSetVolumeNotification" to { node -> TtsIncomingNotification.SetVolume.parse(node) },
        "IViewActiveGestureTypeChangedNotification" to { node -> ViewIncomingNotification.ActiveGestureTypeChanged.parse(node) },
        "IViewApplyTransformResponse" to { node -> ViewIncomingResponse.ApplyTransform.parse(node) },
        "IViewCopyEventNotification" to { node -> ViewIncomingNotification.CopyEvent.parse(node) },
        "IViewFocusOnReadingPositionResponse" to { node -> ViewIncomingResponse.FocusOnReadingPosition.parse(node) },
        "IViewGotoResponse" to { node -> ViewIncomingResponse.Goto.parse(node) },
        "IViewGotoStartResponse" to { node -> ViewIncomingResponse.GotoStart.parse(node) },
        "IViewKeyboardEngineEventNotification" to { node -> ViewIncomingNotification.KeyboardEngineEvent.parse(node) },
        "IViewMediaElementEventNotification" to { node -> ViewIncomingNotification.MediaElementEvent.parse(node) },
        "IViewModelStateDataChangedNotification" to { node -> ViewIncomingNotification.ModelStateDataChanged.parse(node) },
        "IViewMouseEngineEventNotification" to { node -> ViewIncomingNotification.MouseEngineEvent.parse(node) },
        "IViewNavigationEndedEngineEventNotification" to { node -> ViewIncomingNotification.NavigationEndedEngineEvent.parse(node) },
        "IViewNavigationIntentNotification" to { node -> ViewIncomingNotification.NavigationIntent.parse(node) },
        "IViewNavigationStartedEngineEventNotification" to { node -> ViewIncomingNotification.NavigationStartedEngineEvent.parse(node) },
        "IViewNextResponse" to { node -> ViewIncomingResponse.Next.parse(node) },
        "IViewPageProgressionTimelineRecalculatedNotification" to { node -> ViewIncomingNotification.PageProgressionTimelineRecalculated.parse(node) },
        "IViewPageProgressionTimelineRecalculatingNotification" to { node -> ViewIncomingNotification.PageProgressionTimelineRecalculating.parse(node) },
        "IViewPageProgressionTimelineVisibleRangeChangedNotification" to { node -> ViewIncomingNotification.PageProgressionTimelineVisibleRangeChanged.parse(node) },
        "IViewPointerEngineEventNotification" to { node -> ViewIncomingNotification.PointerEngineEvent.parse(node) },
        "IViewPreviousResponse" to { node -> ViewIncomingResponse.Previous.parse(node) },
        "IViewRemoveActiveTransformResponse" to { node -> ViewIncomingResponse.RemoveActiveTransform.parse(node) },
        "IViewRemoveRendererResponse" to { node -> ViewIncomingResponse.RemoveRenderer.parse(node) },
        "IViewRendererScrollEndedEventNotification" to { node -> ViewIncomingNotification.RendererScrollEndedEvent.parse(node) },
        "IViewRendererScrollEventNotification" to { node -> ViewIncomingNotification.RendererScrollEvent.parse(node) },
        "IViewSelectionChangedNotification" to { node -> ViewIncomingNotification.SelectionChanged.parse(node) },
        "IViewSetContentSelectionResponse" to { node -> ViewIncomingResponse.SetContentSelection.parse(node) },
        "IViewSwipeNavigationGestureProgressNotification" to { node -> ViewIncomingNotification.SwipeNavigationGestureProgress.parse(node) },
        "IViewZoomToClientPositionResponse" to { node -> ViewIncomingResponse.ZoomToClientPosition.parse(node) },
        "IViewZoomToClientRectResponse" to { node -> ViewIncomingResponse.ZoomToClientRect.parse(node) },
        "IViewZoomToEventPositionResponse" to { node -> ViewIncomingResponse.ZoomToEventPosition.parse(node) },
        "IViewZoomToPublicationViewportPositionResponse" to { node -> ViewIncomingResponse.ZoomToPublicationViewportPosition.parse(node) },
        "IViewZoomToPublicationViewportRectResponse" to { node -> ViewIncomingResponse.ZoomToPublicationViewportRect.parse(node) },
        )

        /**
         * The envelope of a message from the web layer. A message whose type has no parser gives
         * null; a malformed envelope or message throws IOException.
         */
        fun parse(node: ObjectNode): NativeBridgeEnvelope? {
            // id is read first and is required even for envelopes whose body is ignored, so a
            // missing id throws before anything else is checked. Jackson's asInt turns a present
            // but non-numeric value, such as JSON null, into 0 instead of failing, so an envelope
            // like that parses with id 0.
            val id = node.get("id")?.asInt()
                ?: throw IOException("JsonParser: Property missing when parsing NativeBridgeEnvelope: 'id'")
            // The envelope type decides which branch below reads the body. Parsing stops with
            // IOException when the field is absent or when NativeEnvelopeType.parse gives null,
            // and in both cases the body is never examined.
            val type = node.get("type")?.let { NativeEnvelopeType.parse(it) }
                ?: throw IOException("JsonParser: Property missing when parsing NativeBridgeEnvelope: 'type'")
            // channelId is optional. An absent field and an explicit JSON null both give null, and
            // only a non-null value is handed to NativeBridgeChannelId.parse.
            val channelId = node.get("channelId")?.takeUnless { it.isNull }?.let { NativeBridgeChannelId.parse(it) }
            // messageNode is null when the field is missing and also when it holds something other
            // than an object, such as a string, an array or JSON null. The branches that need a
            // body turn that null into IOException. Their error text prints the raw field, which
            // shows as null when the field is missing.
            val messageNode = node.get("message") as? ObjectNode
            val message: NativeBridgeMessage = when (type) {
                // A bridge-ready envelope is built without looking at the body. Any message value,
                // or none at all, is accepted for it.
                NativeEnvelopeType.BRIDGE_READY -> BridgeReadyNotification()
                // An error response has a single body shape, so it skips the type-string lookup
                // and goes straight to NativeBridgeErrorResponse.parse. A missing or non-object
                // body still throws here.
                NativeEnvelopeType.RESPONSE_ERROR -> NativeBridgeErrorResponse.parse(
                    messageNode ?: throw IOException("JsonParser: Expected an object when parsing NativeBridgeErrorResponse. Actual: ${node.get("message")}")
                )
                else -> {
                    // Every other envelope type needs an object body, because the body's own type
                    // string is what selects its parser.
                    if (messageNode == null) {
                        throw IOException("JsonParser: Expected an object when parsing NativeBridgeMessage. Actual: ${node.get("message")}")
                    }
                    // The body is read twice. NativeBridgeMessage.parse reads it here only to
                    // obtain its type string, and then the chosen specific parser reads the same
                    // node again to build the typed message.
                    val messageType = NativeBridgeMessage.parse(messageNode).type
                    // A type string with no entry makes parse return null for the whole envelope
                    // instead of throwing, so callers must treat null as a message to skip, not as
                    // a malformed one. A known type whose body is malformed still throws from its
                    // own parser. For example, ISearchIteratorNextResponse selects
                    // SearchIncomingResponse.IteratorNext.parse.
                    incomingParsers[messageType]?.invoke(messageNode) ?: return null
                }
            }
            // Fields of the node other than id, type, channelId and message are ignored. The
            // envelope keeps the parsed id unchanged, so a caller can pair a response with its
            // request by that id.
            return NativeBridgeEnvelope(id, type, message, channelId)
        }
    }
}
