/*
 * Models the outgoing sync-media notifications as a closed family of messages that convert to and
 * from JSON. Each nested class holds a player id plus its own values, and it passes a fixed type
 * string to NativeBridgeMessage. serialize first lets the base class write its part. It then
 * appends the subclass's fields in constructor order as bare JSON fields, so the caller must
 * already have opened an object and must close it afterwards. Each companion parse takes an
 * ObjectNode, reads every property by name, throws IOException naming the class and property when
 * one is absent, and then calls the constructor. Nested data types are handed to their own
 * serialize and parse methods: structured values are wrapped in an object, while the
 * synchronization method and the wait behavior are written bare.
 */
package com.telnetro.nativebridge.message.syncmedia

import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.SyncMediaManagedReaderViewSynchronizationOptions
import com.telnetro.readingsystem.base.SyncMediaPlaybackRangeOptions
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationMethod
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationWaitBehavior
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaTimelineRangeData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Sealed, so every notification kind is one of the nested classes below and a when over an
 * instance can be exhaustive without an else branch; each subclass hands its type string to
 * NativeBridgeMessage unchanged.
 */
sealed class SyncMediaOutgoingNotification(type: String): NativeBridgeMessage(type) {
    /**
     * Subclasses call this through super.serialize before writing anything, so the
     * NativeBridgeMessage part is always emitted ahead of the subclass fields.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * Pause and Play have the same two-field layout and differ only in the type string passed to
     * NativeBridgeMessage, so that string is what tells them apart.
     */
    class Pause(
        val playerId: Int,
        val pausedStateCounter: Int,
    ) : SyncMediaOutgoingNotification("ISyncMediaPauseNotification") {
        override fun serialize(generator: JsonGenerator) {
            // This call must come first, and every write below uses writeFieldName, which Jackson
            // accepts only inside an object the caller has already opened with writeStartObject.
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
            generator.writeFieldName("pausedStateCounter")
            generator.writeNumber(this.pausedStateCounter)
        }
        
        companion object {
            /**
             * Reads from an already built tree, so the order of the run blocks only decides which
             * missing property is reported first; extra properties in the node are ignored because
             * nothing walks its field list.
             */
            fun parse(node: ObjectNode): Pause {
                val playerId: Int
                // The run block keeps the temporary node name local, while the val declared just
                // above is assigned exactly once inside it.
                run {
                    // get returns Kotlin null only when the key is absent; a JSON null arrives as
                    // a NullNode, which passes this check.
                    val playerIdNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing Pause: 'playerId'");
                    // asInt converts rather than validates: the text "7" gives 7, a fractional 3.9
                    // is truncated to 3, and a NullNode, false or non-numeric text gives 0.
                    playerId = playerIdNode.asInt()
                }
                val pausedStateCounter: Int
                run {
                    val pausedStateCounterNode = node.get("pausedStateCounter") ?: throw IOException("JsonParser: Property missing when parsing Pause: 'pausedStateCounter'");
                    pausedStateCounter = pausedStateCounterNode.asInt()
                }
                return Pause(playerId, pausedStateCounter)
            }
        }
    }
    
    class Play(
        val playerId: Int,
        val pausedStateCounter: Int,
    ) : SyncMediaOutgoingNotification("ISyncMediaPlayNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
            generator.writeFieldName("pausedStateCounter")
            generator.writeNumber(this.pausedStateCounter)
        }
        
        companion object {
            /**
             * Uses the same rules as Pause.parse: an absent key throws, while a present value of
             * the wrong kind is coerced by asInt instead of being rejected.
             */
            fun parse(node: ObjectNode): Play {
                val playerId: Int
                run {
                    val playerIdNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing Play: 'playerId'");
                    playerId = playerIdNode.asInt()
                }
                val pausedStateCounter: Int
                run {
                    val pausedStateCounterNode = node.get("pausedStateCounter") ?: throw IOException("JsonParser: Property missing when parsing Play: 'pausedStateCounter'");
                    pausedStateCounter = pausedStateCounterNode.asInt()
                }
                return Play(playerId, pausedStateCounter)
            }
        }
    }
    
    /**
     * Carries only the player id; unlike SetPlaybackRange, it writes no range or options fields.
     */
    class RemovePlaybackRange(
        val playerId: Int,
    ) : SyncMediaOutgoingNotification("ISyncMediaRemovePlaybackRangeNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
        }
        
        companion object {
            fun parse(node: ObjectNode): RemovePlaybackRange {
                val playerId: Int
                run {
                    val playerIdNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing RemovePlaybackRange: 'playerId'");
                    playerId = playerIdNode.asInt()
                }
                return RemovePlaybackRange(playerId)
            }
        }
    }
    
    /**
     * Because approximateElapsedTimeMs is an Int, the largest value it can hold is 2,147,483,647
     * ms, about 596.5 hours.
     */
    class SeekToApproximateElapsedTime(
        val playerId: Int,
        val approximateElapsedTimeMs: Int,
    ) : SyncMediaOutgoingNotification("ISyncMediaSeekToApproximateElapsedTimeNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
            generator.writeFieldName("approximateElapsedTimeMs")
            generator.writeNumber(this.approximateElapsedTimeMs)
        }
        
        companion object {
            fun parse(node: ObjectNode): SeekToApproximateElapsedTime {
                val playerId: Int
                run {
                    val playerIdNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing SeekToApproximateElapsedTime: 'playerId'");
                    playerId = playerIdNode.asInt()
                }
                val approximateElapsedTimeMs: Int
                run {
                    val approximateElapsedTimeMsNode = node.get("approximateElapsedTimeMs") ?: throw IOException("JsonParser: Property missing when parsing SeekToApproximateElapsedTime: 'approximateElapsedTimeMs'");
                    // asInt truncates toward zero, so a JSON 1500.7 becomes 1500 ms here.
                    approximateElapsedTimeMs = approximateElapsedTimeMsNode.asInt()
                }
                return SeekToApproximateElapsedTime(playerId, approximateElapsedTimeMs)
            }
        }
    }
    
    /**
     * snapToVisiblePagesBoundary is written with writeBoolean, so it appears in JSON as true or
     * false rather than as a number.
     */
    class SeekToNextSegment(
        val playerId: Int,
        val snapToVisiblePagesBoundary: Boolean,
    ) : SyncMediaOutgoingNotification("ISyncMediaSeekToNextSegmentNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
            generator.writeFieldName("snapToVisiblePagesBoundary")
            generator.writeBoolean(this.snapToVisiblePagesBoundary)
        }
        
        companion object {
            fun parse(node: ObjectNode): SeekToNextSegment {
                val playerId: Int
                run {
                    val playerIdNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing SeekToNextSegment: 'playerId'");
                    playerId = playerIdNode.asInt()
                }
                val snapToVisiblePagesBoundary: Boolean
                run {
                    val snapToVisiblePagesBoundaryNode = node.get("snapToVisiblePagesBoundary") ?: throw IOException("JsonParser: Property missing when parsing SeekToNextSegment: 'snapToVisiblePagesBoundary'");
                    // asBoolean reads true and false nodes directly, treats an integer node as
                    // true when it is non-zero, and maps the text "true" to true; anything else,
                    // including a NullNode, gives false.
                    snapToVisiblePagesBoundary = snapToVisiblePagesBoundaryNode.asBoolean()
                }
                return SeekToNextSegment(playerId, snapToVisiblePagesBoundary)
            }
        }
    }
    
    /**
     * Same layout and parsing as SeekToNextSegment; only the type string differs.
     */
    class SeekToPreviousSegment(
        val playerId: Int,
        val snapToVisiblePagesBoundary: Boolean,
    ) : SyncMediaOutgoingNotification("ISyncMediaSeekToPreviousSegmentNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
            generator.writeFieldName("snapToVisiblePagesBoundary")
            generator.writeBoolean(this.snapToVisiblePagesBoundary)
        }
        
        companion object {
            fun parse(node: ObjectNode): SeekToPreviousSegment {
                val playerId: Int
                run {
                    val playerIdNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing SeekToPreviousSegment: 'playerId'");
                    playerId = playerIdNode.asInt()
                }
                val snapToVisiblePagesBoundary: Boolean
                run {
                    val snapToVisiblePagesBoundaryNode = node.get("snapToVisiblePagesBoundary") ?: throw IOException("JsonParser: Property missing when parsing SeekToPreviousSegment: 'snapToVisiblePagesBoundary'");
                    // A present but null snapToVisiblePagesBoundary reads as false here, while a
                    // missing one throws.
                    snapToVisiblePagesBoundary = snapToVisiblePagesBoundaryNode.asBoolean()
                }
                return SeekToPreviousSegment(playerId, snapToVisiblePagesBoundary)
            }
        }
    }
    
    /**
     * timelinePositionData is required and structured, so it is always written as a nested object
     * and read back only from an ObjectNode.
     */
    class SeekToTimelinePosition(
        val playerId: Int,
        val timelinePositionData: SyncMediaTimelinePositionData,
    ) : SyncMediaOutgoingNotification("ISyncMediaSeekToTimelinePositionNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
            generator.writeFieldName("timelinePositionData")
            // The nested value's serialize writes bare fields just as these classes do, so the
            // braces are opened and closed here around it; without them its fields would land
            // inside this message's own object.
            generator.writeStartObject()
            this.timelinePositionData.serialize(generator)
            generator.writeEndObject()
        }
        
        companion object {
            fun parse(node: ObjectNode): SeekToTimelinePosition {
                val playerId: Int
                run {
                    val playerIdNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing SeekToTimelinePosition: 'playerId'");
                    playerId = playerIdNode.asInt()
                }
                val timelinePositionData: SyncMediaTimelinePositionData
                run {
                    val timelinePositionDataNodeTmp = node.get("timelinePositionData") ?: throw IOException("JsonParser: Property missing when parsing SeekToTimelinePosition: 'timelinePositionData'");
                    // Unlike the scalar properties, a non-object value here is rejected rather
                    // than coerced; that includes JSON null, since the property is non-nullable.
                    if (timelinePositionDataNodeTmp !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $timelinePositionDataNodeTmp")
                    val timelinePositionDataNode = timelinePositionDataNodeTmp as ObjectNode;
                    // Any further validation of the nested fields, and any exception for them,
                    // comes from SyncMediaTimelinePositionData.parse.
                    timelinePositionData = SyncMediaTimelinePositionData.parse(timelinePositionDataNode)
                }
                return SeekToTimelinePosition(playerId, timelinePositionData)
            }
        }
    }
    
    /**
     * options is nullable, and a null value is carried as an explicit JSON null rather than by
     * leaving the field out.
     */
    class SetManagedReaderViewSynchronizationOptions(
        val playerId: Int,
        val options: SyncMediaManagedReaderViewSynchronizationOptions?,
    ) : SyncMediaOutgoingNotification("ISyncMediaSetManagedReaderViewSynchronizationOptionsNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
            val optionsValue = this.options
            // The null branch writes options as an explicit null instead of omitting it, which
            // keeps the output readable by parse below, because parse throws when the key is
            // absent.
            if (optionsValue != null) {
                generator.writeFieldName("options")
                generator.writeStartObject()
                optionsValue.serialize(generator)
                generator.writeEndObject()
            } else {
                generator.writeNullField("options")
            }
            
        }
        
        companion object {
            fun parse(node: ObjectNode): SetManagedReaderViewSynchronizationOptions {
                val playerId: Int
                run {
                    val playerIdNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing SetManagedReaderViewSynchronizationOptions: 'playerId'");
                    playerId = playerIdNode.asInt()
                }
                val options: SyncMediaManagedReaderViewSynchronizationOptions?
                run {
                    // The key is required even though the value is nullable: absence throws, while
                    // an explicit JSON null maps to a null options.
                    val optionsNode = node.get("options") ?: throw IOException("JsonParser: Property missing when parsing SetManagedReaderViewSynchronizationOptions: 'options'");
                    val optionsTmp: SyncMediaManagedReaderViewSynchronizationOptions?
                    if (!optionsNode.isNull) {
                        if (optionsNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing SyncMediaManagedReaderViewSynchronizationOptions. Actual: $optionsNode")
                        val optionsNodeCast = optionsNode as ObjectNode;
                        optionsTmp = SyncMediaManagedReaderViewSynchronizationOptions.parse(optionsNodeCast)
                    } else {
                        optionsTmp = null
                    }
                    options = optionsTmp
                }
                return SetManagedReaderViewSynchronizationOptions(playerId, options)
            }
        }
    }
    
    /**
     * muted follows the same boolean rules as the segment-seek flags: writeBoolean on output and
     * asBoolean coercion on input.
     */
    class SetMuted(
        val playerId: Int,
        val muted: Boolean,
    ) : SyncMediaOutgoingNotification("ISyncMediaSetMutedNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
            generator.writeFieldName("muted")
            generator.writeBoolean(this.muted)
        }
        
        companion object {
            fun parse(node: ObjectNode): SetMuted {
                val playerId: Int
                run {
                    val playerIdNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing SetMuted: 'playerId'");
                    playerId = playerIdNode.asInt()
                }
                val muted: Boolean
                run {
                    val mutedNode = node.get("muted") ?: throw IOException("JsonParser: Property missing when parsing SetMuted: 'muted'");
                    muted = mutedNode.asBoolean()
                }
                return SetMuted(playerId, muted)
            }
        }
    }
    
    /**
     * range and options are both required objects; each is wrapped in its own braces when written
     * and must be an ObjectNode when read.
     */
    class SetPlaybackRange(
        val playerId: Int,
        val range: SyncMediaTimelineRangeData,
        val options: SyncMediaPlaybackRangeOptions,
    ) : SyncMediaOutgoingNotification("ISyncMediaSetPlaybackRangeNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
            generator.writeFieldName("range")
            // range and options are each written inside their own braces in turn, so their fields
            // stay separate and each nested parse sees only its own object.
            generator.writeStartObject()
            this.range.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("options")
            generator.writeStartObject()
            this.options.serialize(generator)
            generator.writeEndObject()
        }
        
        companion object {
            fun parse(node: ObjectNode): SetPlaybackRange {
                val playerId: Int
                run {
                    val playerIdNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing SetPlaybackRange: 'playerId'");
                    playerId = playerIdNode.asInt()
                }
                val range: SyncMediaTimelineRangeData
                run {
                    val rangeNodeTmp = node.get("range") ?: throw IOException("JsonParser: Property missing when parsing SetPlaybackRange: 'range'");
                    // A JSON null or a scalar for range throws here, before options is looked at,
                    // so the error names range even when both are wrong.
                    if (rangeNodeTmp !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelineRangeData. Actual: $rangeNodeTmp")
                    val rangeNode = rangeNodeTmp as ObjectNode;
                    range = SyncMediaTimelineRangeData.parse(rangeNode)
                }
                val options: SyncMediaPlaybackRangeOptions
                run {
                    val optionsNodeTmp = node.get("options") ?: throw IOException("JsonParser: Property missing when parsing SetPlaybackRange: 'options'");
                    if (optionsNodeTmp !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing SyncMediaPlaybackRangeOptions. Actual: $optionsNodeTmp")
                    val optionsNode = optionsNodeTmp as ObjectNode;
                    options = SyncMediaPlaybackRangeOptions.parse(optionsNode)
                }
                return SetPlaybackRange(playerId, range, options)
            }
        }
    }
    
    /**
     * playbackRate is a Double written with writeNumber, so a rate of 1.5 appears as 1.5 in the
     * JSON.
     */
    class SetPlaybackRate(
        val playerId: Int,
        val playbackRate: Double,
    ) : SyncMediaOutgoingNotification("ISyncMediaSetPlaybackRateNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
            generator.writeFieldName("playbackRate")
            generator.writeNumber(this.playbackRate)
        }
        
        companion object {
            fun parse(node: ObjectNode): SetPlaybackRate {
                val playerId: Int
                run {
                    val playerIdNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing SetPlaybackRate: 'playerId'");
                    playerId = playerIdNode.asInt()
                }
                val playbackRate: Double
                run {
                    val playbackRateNode = node.get("playbackRate") ?: throw IOException("JsonParser: Property missing when parsing SetPlaybackRate: 'playbackRate'");
                    // asDouble widens an integer node, so a JSON 2 becomes 2.0, while a NullNode
                    // or non-numeric text gives 0.0.
                    playbackRate = playbackRateNode.asDouble()
                }
                return SetPlaybackRate(playerId, playbackRate)
            }
        }
    }
    
    /**
     * behavior is non-nullable and is handled by its own type's serialize and parse rather than by
     * generic object handling.
     */
    class SetReaderViewSynchronizationWaitBehavior(
        val playerId: Int,
        val behavior: SyncMediaReaderViewSynchronizationWaitBehavior,
    ) : SyncMediaOutgoingNotification("ISyncMediaSetReaderViewSynchronizationWaitBehaviorNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
            generator.writeFieldName("behavior")
            // Written right after its field name with no braces, so behavior.serialize must
            // produce exactly one complete JSON value for the generator to stay valid.
            this.behavior.serialize(generator)
        }
        
        companion object {
            fun parse(node: ObjectNode): SetReaderViewSynchronizationWaitBehavior {
                val playerId: Int
                run {
                    val playerIdNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing SetReaderViewSynchronizationWaitBehavior: 'playerId'");
                    playerId = playerIdNode.asInt()
                }
                val behavior: SyncMediaReaderViewSynchronizationWaitBehavior
                run {
                    val behaviorNode = node.get("behavior") ?: throw IOException("JsonParser: Property missing when parsing SetReaderViewSynchronizationWaitBehavior: 'behavior'");
                    // The raw node goes straight to
                    // SyncMediaReaderViewSynchronizationWaitBehavior.parse without an ObjectNode
                    // check, so checking its shape is left to that parse.
                    behavior = SyncMediaReaderViewSynchronizationWaitBehavior.parse(behaviorNode)
                }
                return SetReaderViewSynchronizationWaitBehavior(playerId, behavior)
            }
        }
    }
    
    /**
     * volume uses the same Double handling as SetPlaybackRate, and neither side checks a range, so
     * values such as 1.7 or -0.2 pass through unchanged.
     */
    class SetVolume(
        val playerId: Int,
        val volume: Double,
    ) : SyncMediaOutgoingNotification("ISyncMediaSetVolumeNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
            generator.writeFieldName("volume")
            generator.writeNumber(this.volume)
        }
        
        companion object {
            fun parse(node: ObjectNode): SetVolume {
                val playerId: Int
                run {
                    val playerIdNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing SetVolume: 'playerId'");
                    playerId = playerIdNode.asInt()
                }
                val volume: Double
                run {
                    val volumeNode = node.get("volume") ?: throw IOException("JsonParser: Property missing when parsing SetVolume: 'volume'");
                    volume = volumeNode.asDouble()
                }
                return SetVolume(playerId, volume)
            }
        }
    }
    
    /**
     * timelinePosition and locator are independently nullable; each is written as an explicit JSON
     * null when absent, and each key must be present when read.
     */
    class AttemptReaderViewSynchronization(
        val playerId: Int,
        val method: SyncMediaReaderViewSynchronizationMethod,
        val timelinePosition: SyncMediaTimelinePositionData?,
        val locator: SimpleLocatorData?,
    ) : SyncMediaOutgoingNotification("ISyncMediaAttemptReaderViewSynchronizationNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)
            generator.writeFieldName("method")
            // Like behavior above, method is written bare after its field name, so its serialize
            // must emit exactly one JSON value.
            this.method.serialize(generator)
            val timelinePositionValue = this.timelinePosition
            // Each nullable structured field takes one of two branches: an object in braces when
            // present, or writeNullField when null; a null timelinePosition does not affect how
            // locator is written.
            if (timelinePositionValue != null) {
                generator.writeFieldName("timelinePosition")
                generator.writeStartObject()
                timelinePositionValue.serialize(generator)
                generator.writeEndObject()
            } else {
                generator.writeNullField("timelinePosition")
            }
            
            val locatorValue = this.locator
            if (locatorValue != null) {
                generator.writeFieldName("locator")
                generator.writeStartObject()
                locatorValue.serialize(generator)
                generator.writeEndObject()
            } else {
                generator.writeNullField("locator")
            }
            
        }
        
        companion object {
            /**
             * Properties are read in the order playerId, method, timelinePosition, locator, so
             * when both nullable keys are missing, the error names timelinePosition.
             */
            fun parse(node: ObjectNode): AttemptReaderViewSynchronization {
                val playerId: Int
                run {
                    val playerIdNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing AttemptReaderViewSynchronization: 'playerId'");
                    playerId = playerIdNode.asInt()
                }
                val method: SyncMediaReaderViewSynchronizationMethod
                run {
                    val methodNode = node.get("method") ?: throw IOException("JsonParser: Property missing when parsing AttemptReaderViewSynchronization: 'method'");
                    // As with behavior, the node is passed on without a type check, so
                    // SyncMediaReaderViewSynchronizationMethod.parse decides which JSON shapes it
                    // accepts.
                    method = SyncMediaReaderViewSynchronizationMethod.parse(methodNode)
                }
                val timelinePosition: SyncMediaTimelinePositionData?
                run {
                    val timelinePositionNode = node.get("timelinePosition") ?: throw IOException("JsonParser: Property missing when parsing AttemptReaderViewSynchronization: 'timelinePosition'");
                    val timelinePositionTmp: SyncMediaTimelinePositionData?
                    if (!timelinePositionNode.isNull) {
                        if (timelinePositionNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $timelinePositionNode")
                        val timelinePositionNodeCast = timelinePositionNode as ObjectNode;
                        timelinePositionTmp = SyncMediaTimelinePositionData.parse(timelinePositionNodeCast)
                    } else {
                        timelinePositionTmp = null
                    }
                    timelinePosition = timelinePositionTmp
                }
                val locator: SimpleLocatorData?
                run {
                    val locatorNode = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing AttemptReaderViewSynchronization: 'locator'");
                    val locatorTmp: SimpleLocatorData?
                    if (!locatorNode.isNull) {
                        if (locatorNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $locatorNode")
                        val locatorNodeCast = locatorNode as ObjectNode;
                        locatorTmp = SimpleLocatorData.parse(locatorNodeCast)
                    } else {
                        locatorTmp = null
                    }
                    locator = locatorTmp
                }
                // Any combination of the two nullable fields is accepted, including both null and
                // both present.
                return AttemptReaderViewSynchronization(playerId, method, timelinePosition, locator)
            }
        }
    }
}
