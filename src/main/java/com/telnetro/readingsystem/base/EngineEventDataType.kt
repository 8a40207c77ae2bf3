/*
 * Names the specific event an engine event reports and maps each name to and from its JSON string.
 * The wire strings differ from the constant names: they are camelCase, or all lowercase as with
 * keydown and pointerdown. Conversion must therefore go through value rather than the enum's own
 * name or valueOf. serialize writes the value as a JSON string. parse resolves text back through a
 * map built lazily from every constant, so the two are inverses for each constant.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Type of the {@link EngineEvent} data
 */
enum class EngineEventDataType(val value:String) { 
    /**
     * Each value must stay unique across the enum, because parse keys its map on it and a
     * duplicate would make the earlier constant unreachable by parse.
     */
    ACTIVE_GESTURE_TYPE_CHANGED("activeGestureTypeChanged"),
    ACTIVE_RENDERER_CHANGED("activeRendererChanged"),
    ACTIVE_TRANSFORM_CHANGED("activeTransformChanged"),
    ANNOTATION_CLICK("annotationClick"),
    ANNOTATION_CONTEXT_MENU("annotationContextMenu"),
    ANNOTATION_INTERSECTING_VISIBLE_RANGE("annotationIntersectingVisibleRange"),
    ANNOTATION_OUTSIDE_VISIBLE_RANGE("annotationOutsideVisibleRange"),
    ANNOTATION_POINTER_ENTER("annotationPointerEnter"),
    ANNOTATION_POINTER_LEAVE("annotationPointerLeave"),
    CAN_PERFORM_GO_TO_CHANGED("canPerformGoToChanged"),
    CAN_PERFORM_NEXT_CHANGED("canPerformNextChanged"),
    CAN_PERFORM_PREVIOUS_CHANGED("canPerformPreviousChanged"),
    CLICK("click"),
    CONTENT_POSITION_TIMELINE_CREATE_PROGRESS("contentPositionTimelineCreateProgress"),
    COPY("copy"),
    /**
     * DBLCLICK has no camel-case split: its wire string is "dblclick", so parsing "dblClick"
     * fails.
     */
    DBLCLICK("dblclick"),
    KEYDOWN("keydown"),
    KEYUP("keyup"),
    LICENSE_READING_SESSION_BLOCKED("licenseReadingSessionBlocked"),
    LICENSE_READING_SESSION_CONTINUED("licenseReadingSessionContinued"),
    LICENSE_READING_SESSION_OFFLINE("licenseReadingSessionOffline"),
    LICENSE_READING_SESSION_PENDING("licenseReadingSessionPending"),
    LICENSE_READING_SESSION_STARTED("licenseReadingSessionStarted"),
    MEDIA_ELEMENT_CURRENT_TIME_CHANGED("mediaElementCurrentTimeChanged"),
    MEDIA_ELEMENT_INSIDE_VISIBLE_PAGES("mediaElementInsideVisiblePages"),
    MEDIA_ELEMENT_OUTSIDE_VISIBLE_PAGES("mediaElementOutsideVisiblePages"),
    MEDIA_ELEMENT_PAUSED("mediaElementPaused"),
    MEDIA_ELEMENT_PLAY("mediaElementPlay"),
    MEDIA_ELEMENT_READY("mediaElementReady"),
    MEDIA_ELEMENT_SEEKED("mediaElementSeeked"),
    MEDIA_ELEMENT_WAITING("mediaElementWaiting"),
    NAVIGATION_ENDED("navigationEnded"),
    NAVIGATION_INTENT("navigationIntent"),
    NAVIGATION_STARTED("navigationStarted"),
    OFFSCREEN_CONTENT_RENDERED("offscreenContentRendered"),
    OFFSCREEN_CONTENT_RENDERING("offscreenContentRendering"),
    PAGE_PROGRESSION_TIMELINE_RECALCULATED("pageProgressionTimelineRecalculated"),
    PAGE_PROGRESSION_TIMELINE_RECALCULATING("pageProgressionTimelineRecalculating"),
    PAGE_PROGRESSION_TIMELINE_VISIBLE_RANGE_CHANGED("pageProgressionTimelineVisibleRangeChanged"),
    POINTERCANCEL("pointercancel"),
    POINTERDOWN("pointerdown"),
    POINTERMOVE("pointermove"),
    POINTERUP("pointerup"),
    PUBLICATION_STORAGE_CHANGED("publicationStorageChanged"),
    READER_DOCUMENT_LOADED("readerDocumentLoaded"),
    READER_DOCUMENT_UNLOADED("readerDocumentUnloaded"),
    READER_VIEW_STATE_DATA_CHANGED("readerViewStateDataChanged"),
    READING_POSITION_CHANGED("readingPositionChanged"),
    RENDERER_SCROLL_CANCELED("rendererScrollCanceled"),
    RENDERER_SCROLL_ENDED("rendererScrollEnded"),
    RENDERER_SCROLL_HEIGHT_CHANGED("rendererScrollHeightChanged"),
    RENDERER_SCROLL_STARTED("rendererScrollStarted"),
    RENDERER_TRANSITION_ENDED("rendererTransitionEnded"),
    RENDERER_TRANSITION_STARTED("rendererTransitionStarted"),
    SELECTION_CHANGED("selectionChanged"),
    SWIPE_NAVIGATION_GESTURE_PROGRESS("swipeNavigationGestureProgress"),
    SYNC_MEDIA_END_REACHED("syncMediaEndReached"),
    SYNC_MEDIA_ERROR("syncMediaError"),
    SYNC_MEDIA_PAUSED("syncMediaPaused"),
    SYNC_MEDIA_PLAY("syncMediaPlay"),
    SYNC_MEDIA_RANGE_END_REACHED("syncMediaRangeEndReached"),
    SYNC_MEDIA_RANGE_REMOVED("syncMediaRangeRemoved"),
    SYNC_MEDIA_READER_VIEW_SYNCHRONIZATION_STATE_CHANGED("syncMediaReaderViewSynchronizationStateChanged"),
    SYNC_MEDIA_READY("syncMediaReady"),
    SYNC_MEDIA_SEEKED("syncMediaSeeked"),
    SYNC_MEDIA_SEEKING("syncMediaSeeking"),
    SYNC_MEDIA_SEGMENT_ACTIVE("syncMediaSegmentActive"),
    SYNC_MEDIA_SEGMENT_DURATION_CHANGED("syncMediaSegmentDurationChanged"),
    SYNC_MEDIA_SEGMENT_FINISHED("syncMediaSegmentFinished"),
    SYNC_MEDIA_TIMELINE_CREATE_PROGRESS("syncMediaTimelineCreateProgress"),
    SYNC_MEDIA_TIMELINE_POSITION_CHANGED("syncMediaTimelinePositionChanged"),
    SYNC_MEDIA_WAITING("syncMediaWaiting"),
    VISIBLE_CONTENT_RENDERED("visibleContentRendered"),
    VISIBLE_CONTENT_RENDERING("visibleContentRendering"),
    VISIBLE_PAGES_CHANGED("visiblePagesChanged"),
    VISIBLE_RANGE_CHANGED("visibleRangeChanged"),
;

    /**
     * Emits only the string token, with no field name. For example, READING_POSITION_CHANGED
     * becomes "readingPositionChanged".
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: JsonNode): EngineEventDataType {
            // Lookup is exact and case-sensitive: "keydown" returns KEYDOWN, while "KEYDOWN" or
            // "keyDown" has no entry and throws IOException with the node in its message.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for EngineEventDataType: '$node'")
        }

        /**
         * Filled on first use under Kotlin's default synchronized lazy mode, then reused by every
         * later parse call.
         */
        private val valueMapper: Map<String, EngineEventDataType> by lazy {
            val mapper = HashMap<String, EngineEventDataType>()
            for (type in EngineEventDataType.values()) {
                // Keys on value, not name, since the two differ for every constant here.
                mapper[type.value] = type
            }
            mapper
        }
    }
}
