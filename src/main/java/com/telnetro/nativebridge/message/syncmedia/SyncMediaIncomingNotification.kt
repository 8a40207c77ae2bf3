/*
 * Models each sync-media notification as a subclass that carries its fields, converts from a
 * Jackson ObjectNode through a companion parse, and writes itself back through a JsonGenerator in
 * serialize. Each parse reads the keys its class needs and throws IOException as soon as one is
 * absent. Scalars are coerced with asInt or asBoolean, while nested values must be ObjectNode
 * before the nested data type's own parse runs. Each serialize calls the super chain first and
 * then writes its own fields. Nested data is written in one of two shapes: wrapped in a start/end
 * pair here, or handed to LocationFieldWriter followed by a bare end. Choosing which subclass's
 * parse to call is left to the caller, since no dispatch on the type string happens in these
 * classes.
 */
package com.telnetro.nativebridge.message.syncmedia

import serialization.JsonWriterHelpers.LocationFieldWriter

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.SyncMediaEngineEventData
import com.telnetro.readingsystem.base.SyncMediaErrorEngineEventData
import com.telnetro.readingsystem.base.SyncMediaRangeEngineEventData
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationStateData
import com.telnetro.readingsystem.base.SyncMediaSegmentActiveEngineEventData
import com.telnetro.readingsystem.base.SyncMediaSegmentDurationChangedEngineEventData
import com.telnetro.readingsystem.base.SyncMediaWaitingEngineEventData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode

import app.manifest.ErrorMessageFormatter

import java.io.IOException

/**
 * Sealed, so the set of notification kinds is fixed to the nested classes below and a Kotlin when
 * over an instance can be exhaustive without an else branch. The type argument is forwarded
 * unchanged to NativeBridgeMessage, and each subclass fixes it to a constant string.
 */
public sealed class SyncMediaIncomingNotification(type: String) : NativeBridgeMessage(type) {

    /**
     * Adds nothing beyond the base write, but every subclass override calls it before writing its
     * own fields, so whatever NativeBridgeMessage emits always comes ahead of them. No override in
     * the shown subclasses writes a start for the outer object.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * Pairs a player id with error event data, and its serialize uses the helper-based layout
     * shared with the seek, segment and waiting notifications.
     */
    public class Error(
        public val playerId: Int,
        public val event: SyncMediaErrorEngineEventData,
    ): SyncMediaIncomingNotification(type = "ISyncMediaErrorNotification") {

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): Error {
                // ObjectNode.get returns null only when the key is absent. An explicit JSON null
                // comes back as a NullNode, passes this check, and asInt then turns it into 0.
                val playerIdNode: JsonNode? = node.get("playerId")
                if (playerIdNode == null) {
                    throw IOException("JsonParser: Property missing when parsing Error: 'playerId'")
                }
                // asInt coerces rather than validates. For example, 7 stays 7, the text "7"
                // becomes 7, 3.9 is truncated to 3, and the text "abc" or a nested object falls
                // back to 0 without any exception.
                val playerId: Int = playerIdNode.asInt()

                val eventNode: JsonNode? = node.get("event")
                if (eventNode == null) {
                    throw IOException("JsonParser: Property missing when parsing Error: 'event'")
                }
                // Rejects arrays, strings, numbers and explicit null before delegating, because
                // the nested parse accepts only an ObjectNode. The message is built from the fixed
                // prefix plus the offending node.
                if (eventNode !is ObjectNode) {
                    throw IOException(
                        ErrorMessageFormatter.format(
                            "JsonParser: Expected an object when parsing SyncMediaErrorEngineEventData. Actual: ",
                            eventNode
                        )
                    )
                }
                // Any IOException thrown while parsing the nested event propagates out of this
                // parse unchanged, so no partial Error is ever constructed.
                val event: SyncMediaErrorEngineEventData = SyncMediaErrorEngineEventData.parse(eventNode)
                return Error(
                    playerId = playerId,
                    event = event,
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            // Must run before the field writes so the base output precedes playerId in the stream.
            super.serialize(generator)
            generator.writeFieldName("playerId")
            // Unlike PausedEvent, no writeNumber follows the field name here. Instead, the
            // playerId value and the name of the next property, "event", are both passed to the
            // helper, so renaming either key means changing this call as well.
            LocationFieldWriter.writeIntegerField(generator, this.playerId, "event")
            this.event.serialize(generator)
            // This method writes an end without writing a matching start of its own. Keeping the
            // generator's nesting balanced therefore depends on what the helper and
            // event.serialize open. Apply any change to the nine notifications that use this
            // layout together.
            generator.writeEndObject()
        }
    }

    /**
     * Carries only two integers and no nested data. Its parse and serialize match PlayEvent's key
     * for key, and only the type string and the class name in error messages differ.
     */
    public class PausedEvent(
        public val playerId: Int,
        public val pausedStateCounter: Int,
    ): SyncMediaIncomingNotification(type = "ISyncMediaPausedEventNotification") {

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): PausedEvent {
                val playerIdNode: JsonNode? = node.get("playerId")
                if (playerIdNode == null) {
                    throw IOException("JsonParser: Property missing when parsing PausedEvent: 'playerId'")
                }
                val playerId: Int = playerIdNode.asInt()

                val pausedStateCounterNode: JsonNode? = node.get("pausedStateCounter")
                if (pausedStateCounterNode == null) {
                    throw IOException("JsonParser: Property missing when parsing PausedEvent: 'pausedStateCounter'")
                }
                // For example, {"playerId": 2, "pausedStateCounter": "5"} yields playerId 2 and
                // pausedStateCounter 5, because asInt parses numeric text.
                val pausedStateCounter: Int = pausedStateCounterNode.asInt()

                return PausedEvent(
                    playerId = playerId,
                    pausedStateCounter = pausedStateCounter,
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
            generator.writeFieldName("pausedStateCounter")
            generator.writeNumber(this.pausedStateCounter)
        }
    }

    /**
     * Shares its field set and wire layout with PausedEvent, and the two are told apart only by
     * the type string passed to the base class.
     */
    public class PlayEvent(
        public val playerId: Int,
        public val pausedStateCounter: Int,
    ): SyncMediaIncomingNotification(type = "ISyncMediaPlayEventNotification") {

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): PlayEvent {
                val playerIdNode: JsonNode? = node.get("playerId")
                if (playerIdNode == null) {
                    throw IOException("JsonParser: Property missing when parsing PlayEvent: 'playerId'")
                }
                val playerId: Int = playerIdNode.asInt()

                val pausedStateCounterNode: JsonNode? = node.get("pausedStateCounter")
                if (pausedStateCounterNode == null) {
                    throw IOException("JsonParser: Property missing when parsing PlayEvent: 'pausedStateCounter'")
                }
                val pausedStateCounter: Int = pausedStateCounterNode.asInt()

                return PlayEvent(
                    playerId = playerId,
                    pausedStateCounter = pausedStateCounter,
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            // Emits playerId then pausedStateCounter as plain numbers after the base output,
            // mirroring the order in which parse reads them.
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
            generator.writeFieldName("pausedStateCounter")
            generator.writeNumber(this.pausedStateCounter)
        }
    }

    /**
     * Combines two integers, two flags and a nested range object. This is the only notification
     * with a rangeRemoved flag, and otherwise it matches RangeRemoved field for field.
     */
    public class RangeEndReached(
        public val playerId: Int,
        public val pausedStateCounter: Int,
        public val paused: Boolean,
        public val rangeRemoved: Boolean,
        public val eventData: SyncMediaRangeEngineEventData,
    ): SyncMediaIncomingNotification(type = "ISyncMediaRangeEndReachedNotification") {

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): RangeEndReached {
                val playerIdNode: JsonNode? = node.get("playerId")
                if (playerIdNode == null) {
                    throw IOException("JsonParser: Property missing when parsing RangeEndReached: 'playerId'")
                }
                val playerId: Int = playerIdNode.asInt()

                val pausedStateCounterNode: JsonNode? = node.get("pausedStateCounter")
                if (pausedStateCounterNode == null) {
                    throw IOException("JsonParser: Property missing when parsing RangeEndReached: 'pausedStateCounter'")
                }
                val pausedStateCounter: Int = pausedStateCounterNode.asInt()

                val pausedNode: JsonNode? = node.get("paused")
                if (pausedNode == null) {
                    throw IOException("JsonParser: Property missing when parsing RangeEndReached: 'paused'")
                }
                // asBoolean never throws. A JSON true, a non-zero number and the text "true" give
                // true, while false, 0, null and other text give false. For example, "paused": 1
                // reads as true and "paused": "yes" reads as false.
                val paused: Boolean = pausedNode.asBoolean()

                val rangeRemovedNode: JsonNode? = node.get("rangeRemoved")
                if (rangeRemovedNode == null) {
                    throw IOException("JsonParser: Property missing when parsing RangeEndReached: 'rangeRemoved'")
                }
                val rangeRemoved: Boolean = rangeRemovedNode.asBoolean()

                val eventDataNode: JsonNode? = node.get("eventData")
                if (eventDataNode == null) {
                    throw IOException("JsonParser: Property missing when parsing RangeEndReached: 'eventData'")
                }
                // Only the nested range data is checked for its JSON kind. The scalar flags and
                // counters above accept any node type through coercion.
                if (eventDataNode !is ObjectNode) {
                    throw IOException(
                        ErrorMessageFormatter.format(
                            "JsonParser: Expected an object when parsing SyncMediaRangeEngineEventData. Actual: ",
                            eventDataNode
                        )
                    )
                }
                // eventData goes through SyncMediaRangeEngineEventData.parse, the same parser
                // RangeRemoved uses for its eventData.
                val eventData: SyncMediaRangeEngineEventData = SyncMediaRangeEngineEventData.parse(eventDataNode)
                return RangeEndReached(
                    playerId = playerId,
                    pausedStateCounter = pausedStateCounter,
                    paused = paused,
                    rangeRemoved = rangeRemoved,
                    eventData = eventData,
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            // Field order here follows the constructor order: playerId, pausedStateCounter,
            // paused, rangeRemoved, then eventData.
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
            generator.writeFieldName("pausedStateCounter")
            generator.writeNumber(this.pausedStateCounter)
            generator.writeFieldName("paused")
            generator.writeBoolean(this.paused)
            generator.writeFieldName("rangeRemoved")
            generator.writeBoolean(this.rangeRemoved)
            generator.writeFieldName("eventData")
            // The object for eventData is opened and closed here around the nested call, so
            // eventData.serialize is expected to write only the members inside those braces. This
            // differs from the helper-based notifications, which write no start of their own.
            generator.writeStartObject()
            this.eventData.serialize(generator)
            // Closes only the eventData object. The outer notification object remains open after
            // this method returns.
            generator.writeEndObject()
        }
    }

    /**
     * Same as RangeEndReached without the rangeRemoved flag, using the same nested range data type
     * and the same wrapped layout for eventData.
     */
    public class RangeRemoved(
        public val playerId: Int,
        public val pausedStateCounter: Int,
        public val paused: Boolean,
        public val eventData: SyncMediaRangeEngineEventData,
    ): SyncMediaIncomingNotification(type = "ISyncMediaRangeRemovedNotification") {

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): RangeRemoved {
                val playerIdNode: JsonNode? = node.get("playerId")
                if (playerIdNode == null) {
                    throw IOException("JsonParser: Property missing when parsing RangeRemoved: 'playerId'")
                }
                val playerId: Int = playerIdNode.asInt()

                val pausedStateCounterNode: JsonNode? = node.get("pausedStateCounter")
                if (pausedStateCounterNode == null) {
                    throw IOException("JsonParser: Property missing when parsing RangeRemoved: 'pausedStateCounter'")
                }
                val pausedStateCounter: Int = pausedStateCounterNode.asInt()

                val pausedNode: JsonNode? = node.get("paused")
                if (pausedNode == null) {
                    throw IOException("JsonParser: Property missing when parsing RangeRemoved: 'paused'")
                }
                // Coerced with the same asBoolean rules as in RangeEndReached, so a missing key
                // fails but a present non-boolean value does not.
                val paused: Boolean = pausedNode.asBoolean()

                val eventDataNode: JsonNode? = node.get("eventData")
                if (eventDataNode == null) {
                    throw IOException("JsonParser: Property missing when parsing RangeRemoved: 'eventData'")
                }
                if (eventDataNode !is ObjectNode) {
                    throw IOException(
                        ErrorMessageFormatter.format(
                            "JsonParser: Expected an object when parsing SyncMediaRangeEngineEventData. Actual: ",
                            eventDataNode
                        )
                    )
                }
                val eventData: SyncMediaRangeEngineEventData = SyncMediaRangeEngineEventData.parse(eventDataNode)
                return RangeRemoved(
                    playerId = playerId,
                    pausedStateCounter = pausedStateCounter,
                    paused = paused,
                    eventData = eventData,
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            // Writes the four keys in constructor order, with eventData wrapped in a start/end
            // pair around its nested serialize call.
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
            generator.writeFieldName("pausedStateCounter")
            generator.writeNumber(this.pausedStateCounter)
            generator.writeFieldName("paused")
            generator.writeBoolean(this.paused)
            generator.writeFieldName("eventData")
            generator.writeStartObject()
            this.eventData.serialize(generator)
            generator.writeEndObject()
        }
    }

    /**
     * Carries synchronization state data under the key "state" rather than "event". Otherwise it
     * follows the helper-based layout of Error and the seek notifications.
     */
    public class ReaderViewSynchronizationStateChanged(
        public val playerId: Int,
        public val state: SyncMediaReaderViewSynchronizationStateData,
    ): SyncMediaIncomingNotification(type = "ISyncMediaReaderViewSynchronizationStateChangedNotification") {

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): ReaderViewSynchronizationStateChanged {
                val playerIdNode: JsonNode? = node.get("playerId")
                if (playerIdNode == null) {
                    throw IOException("JsonParser: Property missing when parsing ReaderViewSynchronizationStateChanged: 'playerId'")
                }
                val playerId: Int = playerIdNode.asInt()

                val stateNode: JsonNode? = node.get("state")
                if (stateNode == null) {
                    throw IOException("JsonParser: Property missing when parsing ReaderViewSynchronizationStateChanged: 'state'")
                }
                if (stateNode !is ObjectNode) {
                    throw IOException(
                        ErrorMessageFormatter.format(
                            "JsonParser: Expected an object when parsing SyncMediaReaderViewSynchronizationStateData. Actual: ",
                            stateNode
                        )
                    )
                }
                val state: SyncMediaReaderViewSynchronizationStateData = SyncMediaReaderViewSynchronizationStateData.parse(stateNode)
                return ReaderViewSynchronizationStateChanged(
                    playerId = playerId,
                    state = state,
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            // The name handed to the helper here is "state", matching the key parse reads. A
            // mismatch between these two strings would break round-tripping.
            LocationFieldWriter.writeIntegerField(generator, this.playerId, "state")
            this.state.serialize(generator)
            // Like the other helper-based writers, this closes an object without opening one in
            // this method, so it relies on the preceding calls for the start.
            generator.writeEndObject()
        }
    }

    /**
     * The smallest notification: only a player id, with no nested data and no counter.
     */
    public class Ready(
        public val playerId: Int,
    ): SyncMediaIncomingNotification(type = "ISyncMediaReadyNotification") {

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): Ready {
                val playerIdNode: JsonNode? = node.get("playerId")
                if (playerIdNode == null) {
                    throw IOException("JsonParser: Property missing when parsing Ready: 'playerId'")
                }
                val playerId: Int = playerIdNode.asInt()

                return Ready(
                    playerId = playerId,
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            // Writes just the playerId field after the base output and leaves the enclosing object
            // open.
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
        }
    }

    /**
     * Uses the general SyncMediaEngineEventData, which it shares with Seeking, SegmentFinished and
     * TimelinePositionChanged. Those four differ only in the type string.
     */
    public class Seeked(
        public val playerId: Int,
        public val event: SyncMediaEngineEventData,
    ): SyncMediaIncomingNotification(type = "ISyncMediaSeekedNotification") {

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): Seeked {
                val playerIdNode: JsonNode? = node.get("playerId")
                if (playerIdNode == null) {
                    throw IOException("JsonParser: Property missing when parsing Seeked: 'playerId'")
                }
                val playerId: Int = playerIdNode.asInt()

                val eventNode: JsonNode? = node.get("event")
                if (eventNode == null) {
                    throw IOException("JsonParser: Property missing when parsing Seeked: 'event'")
                }
                if (eventNode !is ObjectNode) {
                    throw IOException(
                        ErrorMessageFormatter.format(
                            "JsonParser: Expected an object when parsing SyncMediaEngineEventData. Actual: ",
                            eventNode
                        )
                    )
                }
                val event: SyncMediaEngineEventData = SyncMediaEngineEventData.parse(eventNode)
                return Seeked(
                    playerId = playerId,
                    event = event,
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            // Gives the helper playerId together with the next key, "event", the same call shape
            // that Error uses.
            LocationFieldWriter.writeIntegerField(generator, this.playerId, "event")
            this.event.serialize(generator)
            generator.writeEndObject()
        }
    }

    /**
     * Identical in fields, parsing and writing to Seeked, and it is distinguished on the wire only
     * by its type string.
     */
    public class Seeking(
        public val playerId: Int,
        public val event: SyncMediaEngineEventData,
    ): SyncMediaIncomingNotification(type = "ISyncMediaSeekingNotification") {

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): Seeking {
                val playerIdNode: JsonNode? = node.get("playerId")
                if (playerIdNode == null) {
                    throw IOException("JsonParser: Property missing when parsing Seeking: 'playerId'")
                }
                val playerId: Int = playerIdNode.asInt()

                val eventNode: JsonNode? = node.get("event")
                if (eventNode == null) {
                    throw IOException("JsonParser: Property missing when parsing Seeking: 'event'")
                }
                if (eventNode !is ObjectNode) {
                    throw IOException(
                        ErrorMessageFormatter.format(
                            "JsonParser: Expected an object when parsing SyncMediaEngineEventData. Actual: ",
                            eventNode
                        )
                    )
                }
                val event: SyncMediaEngineEventData = SyncMediaEngineEventData.parse(eventNode)
                return Seeking(
                    playerId = playerId,
                    event = event,
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            // Same helper call, nested serialize and bare end as Seeked. Keep the two in step if
            // the layout changes.
            LocationFieldWriter.writeIntegerField(generator, this.playerId, "event")
            this.event.serialize(generator)
            generator.writeEndObject()
        }
    }

    /**
     * Carries segment-active event data, which is a type distinct from the general engine event
     * data used by Seeked.
     */
    public class SegmentActive(
        public val playerId: Int,
        public val event: SyncMediaSegmentActiveEngineEventData,
    ): SyncMediaIncomingNotification(type = "ISyncMediaSegmentActiveNotification") {

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): SegmentActive {
                val playerIdNode: JsonNode? = node.get("playerId")
                if (playerIdNode == null) {
                    throw IOException("JsonParser: Property missing when parsing SegmentActive: 'playerId'")
                }
                val playerId: Int = playerIdNode.asInt()

                val eventNode: JsonNode? = node.get("event")
                if (eventNode == null) {
                    throw IOException("JsonParser: Property missing when parsing SegmentActive: 'event'")
                }
                if (eventNode !is ObjectNode) {
                    throw IOException(
                        ErrorMessageFormatter.format(
                            "JsonParser: Expected an object when parsing SyncMediaSegmentActiveEngineEventData. Actual: ",
                            eventNode
                        )
                    )
                }
                val event: SyncMediaSegmentActiveEngineEventData = SyncMediaSegmentActiveEngineEventData.parse(eventNode)
                return SegmentActive(
                    playerId = playerId,
                    event = event,
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            // Writes playerId through the helper with "event" as the next key, then the nested
            // event, then an end with no start in this method.
            LocationFieldWriter.writeIntegerField(generator, this.playerId, "event")
            this.event.serialize(generator)
            generator.writeEndObject()
        }
    }

    /**
     * Carries segment duration-changed event data under the key "event".
     */
    public class SegmentDurationChanged(
        public val playerId: Int,
        public val event: SyncMediaSegmentDurationChangedEngineEventData,
    ): SyncMediaIncomingNotification(type = "ISyncMediaSegmentDurationChangedNotification") {

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): SegmentDurationChanged {
                val playerIdNode: JsonNode? = node.get("playerId")
                if (playerIdNode == null) {
                    throw IOException("JsonParser: Property missing when parsing SegmentDurationChanged: 'playerId'")
                }
                val playerId: Int = playerIdNode.asInt()

                val eventNode: JsonNode? = node.get("event")
                if (eventNode == null) {
                    throw IOException("JsonParser: Property missing when parsing SegmentDurationChanged: 'event'")
                }
                if (eventNode !is ObjectNode) {
                    throw IOException(
                        ErrorMessageFormatter.format(
                            "JsonParser: Expected an object when parsing SyncMediaSegmentDurationChangedEngineEventData. Actual: ",
                            eventNode
                        )
                    )
                }
                val event: SyncMediaSegmentDurationChangedEngineEventData = SyncMediaSegmentDurationChangedEngineEventData.parse(eventNode)
                return SegmentDurationChanged(
                    playerId = playerId,
                    event = event,
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            // Follows the shared helper layout. Its correctness depends on the same start/end
            // pairing as the other helper-based writers.
            LocationFieldWriter.writeIntegerField(generator, this.playerId, "event")
            this.event.serialize(generator)
            generator.writeEndObject()
        }
    }

    /**
     * Reuses SyncMediaEngineEventData, so its payload shape is the same as Seeked, Seeking and
     * TimelinePositionChanged.
     */
    public class SegmentFinished(
        public val playerId: Int,
        public val event: SyncMediaEngineEventData,
    ): SyncMediaIncomingNotification(type = "ISyncMediaSegmentFinishedNotification") {

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): SegmentFinished {
                val playerIdNode: JsonNode? = node.get("playerId")
                if (playerIdNode == null) {
                    throw IOException("JsonParser: Property missing when parsing SegmentFinished: 'playerId'")
                }
                val playerId: Int = playerIdNode.asInt()

                val eventNode: JsonNode? = node.get("event")
                if (eventNode == null) {
                    throw IOException("JsonParser: Property missing when parsing SegmentFinished: 'event'")
                }
                if (eventNode !is ObjectNode) {
                    throw IOException(
                        ErrorMessageFormatter.format(
                            "JsonParser: Expected an object when parsing SyncMediaEngineEventData. Actual: ",
                            eventNode
                        )
                    )
                }
                val event: SyncMediaEngineEventData = SyncMediaEngineEventData.parse(eventNode)
                return SegmentFinished(
                    playerId = playerId,
                    event = event,
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            // Same write sequence as Seeked: base output, helper call with "event", nested
            // serialize, then a bare end.
            LocationFieldWriter.writeIntegerField(generator, this.playerId, "event")
            this.event.serialize(generator)
            generator.writeEndObject()
        }
    }

    /**
     * Another carrier of SyncMediaEngineEventData, identified only by its type string.
     */
    public class TimelinePositionChanged(
        public val playerId: Int,
        public val event: SyncMediaEngineEventData,
    ): SyncMediaIncomingNotification(type = "ISyncMediaTimelinePositionChangedNotification") {

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): TimelinePositionChanged {
                val playerIdNode: JsonNode? = node.get("playerId")
                if (playerIdNode == null) {
                    throw IOException("JsonParser: Property missing when parsing TimelinePositionChanged: 'playerId'")
                }
                val playerId: Int = playerIdNode.asInt()

                val eventNode: JsonNode? = node.get("event")
                if (eventNode == null) {
                    throw IOException("JsonParser: Property missing when parsing TimelinePositionChanged: 'event'")
                }
                if (eventNode !is ObjectNode) {
                    throw IOException(
                        ErrorMessageFormatter.format(
                            "JsonParser: Expected an object when parsing SyncMediaEngineEventData. Actual: ",
                            eventNode
                        )
                    )
                }
                val event: SyncMediaEngineEventData = SyncMediaEngineEventData.parse(eventNode)
                return TimelinePositionChanged(
                    playerId = playerId,
                    event = event,
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            // Helper-based layout with "event" as the following key, matching the key parse reads.
            LocationFieldWriter.writeIntegerField(generator, this.playerId, "event")
            this.event.serialize(generator)
            generator.writeEndObject()
        }
    }

    /**
     * Carries waiting event data, a type distinct from the general engine event data.
     */
    public class Waiting(
        public val playerId: Int,
        public val event: SyncMediaWaitingEngineEventData,
    ): SyncMediaIncomingNotification(type = "ISyncMediaWaitingNotification") {

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): Waiting {
                val playerIdNode: JsonNode? = node.get("playerId")
                if (playerIdNode == null) {
                    throw IOException("JsonParser: Property missing when parsing Waiting: 'playerId'")
                }
                val playerId: Int = playerIdNode.asInt()

                val eventNode: JsonNode? = node.get("event")
                if (eventNode == null) {
                    throw IOException("JsonParser: Property missing when parsing Waiting: 'event'")
                }
                if (eventNode !is ObjectNode) {
                    throw IOException(
                        ErrorMessageFormatter.format(
                            "JsonParser: Expected an object when parsing SyncMediaWaitingEngineEventData. Actual: ",
                            eventNode
                        )
                    )
                }
                val event: SyncMediaWaitingEngineEventData = SyncMediaWaitingEngineEventData.parse(eventNode)
                return Waiting(
                    playerId = playerId,
                    event = event,
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            // Last of the nine helper-based writers. Any change to the pairing of the helper call,
            // the nested serialize and the bare end below has to be made to all of them
            // consistently.
            LocationFieldWriter.writeIntegerField(generator, this.playerId, "event")
            this.event.serialize(generator)
            generator.writeEndObject()
        }
    }
}
