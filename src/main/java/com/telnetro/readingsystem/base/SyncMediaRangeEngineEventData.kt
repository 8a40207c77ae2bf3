/*
 * Carries a sync-media range engine event and converts it to and from Jackson JSON. serialize lets
 * the superclass write the inherited fields, then writes a nested playbackRange object and an
 * optional reason string. The companion parse reads an ObjectNode back: it defaults objectType,
 * throws IOException when a required property is missing or an object-typed one is not an object,
 * and treats a missing reason as null. Nested values use their own serialize and parse methods, so
 * the keys written here must match the keys parse reads.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Extends SyncMediaEngineEventData with the playback range and an optional reason the range was
 * removed; the other constructor arguments go straight to the superclass.
 */
public class SyncMediaRangeEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.SYNC_MEDIA_RANGE_ENGINE_EVENT,
    type: EngineEventDataType,
    approximateElapsedTimeMs: Int,
    syncMediaTimelinePosition: SyncMediaTimelinePositionData,
    public val playbackRange: SyncMediaPlaybackRangeData,
    public val reason: SyncMediaRangePlaybackRemoveReason? = null,

    ) : SyncMediaEngineEventData(objectType, type, approximateElapsedTimeMs, syncMediaTimelinePosition) {
    /**
     * Writes fields only, into an object the caller has already opened, which is why the nested
     * range below gets its own start and end markers.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)

        generator.writeFieldName("playbackRange")
        run {
            generator.writeStartObject()
            this@SyncMediaRangeEngineEventData.playbackRange.serialize(generator)
            generator.writeEndObject()
        }

        // Copied to a local so the null check and the use see one value; when it is null the key
        // is left out entirely, and parse reads that back as null.
        val c_reason = this@SyncMediaRangeEngineEventData.reason
        if (c_reason != null) {
            generator.writeFieldName("reason")
            c_reason.serialize(generator)
        }
    }

    public companion object {
        /**
         * Reads each property in constructor order; the first required property that is missing or
         * has the wrong type stops parsing with an IOException.
         */
        public fun parse(node: ObjectNode): SyncMediaRangeEngineEventData {
            val c_objectType = run {
                run {
                    val c_objectTypeValue = node["objectType"]
                    // An absent objectType falls back to the constructor default, so output
                    // without that key still parses.
                    if (c_objectTypeValue == null) {
                        EngineEventDataObjectType.SYNC_MEDIA_RANGE_ENGINE_EVENT
                    } else {
                        EngineEventDataObjectType.parse(c_objectTypeValue)
                    }
                }
            }

            val c_type = run {
                run {
                    val c_typeValue = node["type"]
                    if (c_typeValue == null) {
                        throw IOException("JsonParser: Property missing when parsing SyncMediaRangeEngineEventData: 'type'")
                    }

                    EngineEventDataType.parse(c_typeValue)
                }
            }

            val c_approximateElapsedTimeMs = run {
                run {
                    val c_approximateElapsedTimeMsValue = node["approximateElapsedTimeMs"]
                    if (c_approximateElapsedTimeMsValue == null) {
                        throw IOException("JsonParser: Property missing when parsing SyncMediaRangeEngineEventData: 'approximateElapsedTimeMs'")
                    }

                    // Jackson's asInt does not reject non-numeric nodes; a value that cannot be
                    // read as a number becomes 0.
                    c_approximateElapsedTimeMsValue.asInt()
                }
            }

            val c_syncMediaTimelinePosition = run {
                run {
                    val c_syncMediaTimelinePositionValue = node["syncMediaTimelinePosition"]
                    if (c_syncMediaTimelinePositionValue == null) {
                        throw IOException("JsonParser: Property missing when parsing SyncMediaRangeEngineEventData: 'syncMediaTimelinePosition'")
                    }

                    run {
                        // A value that is present but is not an object, such as a string or an
                        // array, is rejected here with its JSON text in the message.
                        if (c_syncMediaTimelinePositionValue !is ObjectNode) {
                            throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: ${c_syncMediaTimelinePositionValue}")
                        }

                        SyncMediaTimelinePositionData.parse(c_syncMediaTimelinePositionValue)
                    }
                }
            }

            val c_playbackRange = run {
                run {
                    val c_playbackRangeValue = node["playbackRange"]
                    if (c_playbackRangeValue == null) {
                        throw IOException("JsonParser: Property missing when parsing SyncMediaRangeEngineEventData: 'playbackRange'")
                    }

                    run {
                        if (c_playbackRangeValue !is ObjectNode) {
                            throw IOException("JsonParser: Expected an object when parsing SyncMediaPlaybackRangeData. Actual: ${c_playbackRangeValue}")
                        }

                        SyncMediaPlaybackRangeData.parse(c_playbackRangeValue)
                    }
                }
            }

            val c_reason = run {
                run {
                    val c_reasonValue = node["reason"]
                    // Only a missing key yields null; any value that is present must match one of
                    // the enum's strings.
                    if (c_reasonValue == null) {
                        null
                    } else {
                        SyncMediaRangePlaybackRemoveReason.parse(c_reasonValue)
                    }
                }
            }

            return SyncMediaRangeEngineEventData(
                c_objectType,
                c_type,
                c_approximateElapsedTimeMs,
                c_syncMediaTimelinePosition,
                c_playbackRange,
                c_reason,
            )
        }
    }
}
