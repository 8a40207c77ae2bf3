/*
 * Names the kind of data object an engine event carries and maps each kind to and from a JSON
 * string. Every constant's wire string is identical to its constant name. serialize writes that
 * string, and parse looks it up in a map from string to constant that is built lazily. For every
 * constant, a value written by serialize reads back as the same constant.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Type of the {@link EngineEvent} data object
 */
enum class EngineEventDataObjectType(val value:String) { 
    ACTIVE_GESTURE_TYPE_CHANGED_ENGINE_EVENT("ACTIVE_GESTURE_TYPE_CHANGED_ENGINE_EVENT"),
    CONTENT_POSITION_TIMELINE_CREATE_PROGRESS_ENGINE_EVENT("CONTENT_POSITION_TIMELINE_CREATE_PROGRESS_ENGINE_EVENT"),
    ENGINE_EVENT("ENGINE_EVENT"),
    KEYBOARD_ENGINE_EVENT("KEYBOARD_ENGINE_EVENT"),
    LICENSE_ENGINE_EVENT("LICENSE_ENGINE_EVENT"),
    MOUSE_ENGINE_EVENT("MOUSE_ENGINE_EVENT"),
    NAVIGATION_ENDED_ENGINE_EVENT("NAVIGATION_ENDED_ENGINE_EVENT"),
    NAVIGATION_INTENT_ENGINE_EVENT("NAVIGATION_INTENT_ENGINE_EVENT"),
    NAVIGATION_STARTED_ENGINE_EVENT("NAVIGATION_STARTED_ENGINE_EVENT"),
    PAGE_PROGRESSION_TIMELINE_RECALCULATING_ENGINE_EVENT("PAGE_PROGRESSION_TIMELINE_RECALCULATING_ENGINE_EVENT"),
    PAGE_PROGRESSION_TIMELINE_ENGINE_EVENT("PAGE_PROGRESSION_TIMELINE_ENGINE_EVENT"),
    POINTER_ENGINE_EVENT("POINTER_ENGINE_EVENT"),
    PUBLICATION_MEDIA_ELEMENT_ENGINE_EVENT("PUBLICATION_MEDIA_ELEMENT_ENGINE_EVENT"),
    PUBLICATION_STORAGE_CHANGED_ENGINE_EVENT("PUBLICATION_STORAGE_CHANGED_ENGINE_EVENT"),
    READER_VIEW_ENGINE_EVENT("READER_VIEW_ENGINE_EVENT"),
    READER_VIEW_TRANSFORM_ENGINE_EVENT("READER_VIEW_TRANSFORM_ENGINE_EVENT"),
    RENDERER_SCROLL_ENGINE_EVENT("RENDERER_SCROLL_ENGINE_EVENT"),
    SELECTION_CHANGED_ENGINE_EVENT("SELECTION_CHANGED_ENGINE_EVENT"),
    SWIPE_NAVIGATION_GESTURE_PROGRESS_ENGINE_EVENT("SWIPE_NAVIGATION_GESTURE_PROGRESS_ENGINE_EVENT"),
    SYNC_MEDIA_ERROR_ENGINE_EVENT("SYNC_MEDIA_ERROR_ENGINE_EVENT"),
    SYNC_MEDIA_ENGINE_EVENT("SYNC_MEDIA_ENGINE_EVENT"),
    SYNC_MEDIA_RANGE_ENGINE_EVENT("SYNC_MEDIA_RANGE_ENGINE_EVENT"),
    SYNC_MEDIA_SEGMENT_ACTIVE_ENGINE_EVENT("SYNC_MEDIA_SEGMENT_ACTIVE_ENGINE_EVENT"),
    SYNC_MEDIA_SEGMENT_DURATION_CHANGED_EVENT("SYNC_MEDIA_SEGMENT_DURATION_CHANGED_EVENT"),
    SYNC_MEDIA_TIMELINE_CREATE_PROGRESS_ENGINE_EVENT("SYNC_MEDIA_TIMELINE_CREATE_PROGRESS_ENGINE_EVENT"),
    SYNC_MEDIA_VIEW_SYNCHRONIZATION_STATE_CHANGED_ENGINE_EVENT("SYNC_MEDIA_VIEW_SYNCHRONIZATION_STATE_CHANGED_ENGINE_EVENT"),
    SYNC_MEDIA_WAITING_ENGINE_EVENT("SYNC_MEDIA_WAITING_ENGINE_EVENT"),
;

    /**
     * Writes only a bare JSON string, so the caller must already have written the field name or be
     * inside an array. For example, KEYBOARD_ENGINE_EVENT is written as "KEYBOARD_ENGINE_EVENT".
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: JsonNode): EngineEventDataObjectType {
            // The node's text is matched exactly and case-sensitively against the wire strings.
            // Any text with no matching constant throws IOException, and the message quotes the
            // whole node.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for EngineEventDataObjectType: '$node'")
        }

        /**
         * Built once, on first access, by Kotlin's lazy, whose default mode synchronizes that
         * first computation. If two constants shared a value, the later one in declaration order
         * would overwrite the earlier one.
         */
        private val valueMapper: Map<String, EngineEventDataObjectType> by lazy {
            val mapper = HashMap<String, EngineEventDataObjectType>()
            for (type in EngineEventDataObjectType.values()) {
                mapper[type.value] = type
            }
            mapper
        }
    }
}
