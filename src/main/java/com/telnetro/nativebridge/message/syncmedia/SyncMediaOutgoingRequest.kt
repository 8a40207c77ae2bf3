/*
 * Models the sync-media requests sent out over the native bridge, with each subclass tagging
 * itself with its own type string and carrying a timeline or player identifier plus the data that
 * request needs. Each serialize appends fields into an already-open JSON object through Jackson,
 * and each companion parse reads the same property names back from an ObjectNode, throwing
 * IOException on the first missing or misshapen property. FetchTimelinePosition adds a subtype
 * dispatch for WebClientLocation, and SetInitialState adds a list of duration changes written as a
 * JSON array.
 */
package com.telnetro.nativebridge.message.syncmedia

import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.nativebridge.message.readingsystemengine.SyncMediaDurationChangeData
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

sealed class SyncMediaOutgoingRequest(type: String) : NativeBridgeMessage(type) {
    override fun serialize(generator: JsonGenerator) {
       super.serialize(generator)
    }
    class FetchLocator(
        val timelineId: Int,
        val timelinePositionData: SyncMediaTimelinePositionData
    ) : SyncMediaOutgoingRequest("ISyncMediaFetchLocatorRequest") {
        /**
         * Writes timelineId first, then the nested position object. Parse looks properties up by
         * name, so it does not depend on this order.
         */
        override fun serialize(generator: JsonGenerator) {
           super.serialize(generator)
           generator.writeFieldName("timelineId")
           generator.writeNumber(this.timelineId)
           generator.writeFieldName("timelinePositionData")
           generator.writeStartObject()
           this.timelinePositionData.serialize(generator)
           generator.writeEndObject()
        }
        companion object {
            fun parse(root: ObjectNode): FetchLocator {
               // timelineId goes through asInt, so "5" becomes 5, while null or text such as "x"
               // becomes 0. Only an absent key throws.
               val timelineIdProp = root.get("timelineId")
               if (timelineIdProp == null) {
                  throw IOException("JsonParser: Property missing when parsing FetchLocator: 'timelineId'")
               }
               val timelineId = timelineIdProp.asInt()
               val timelinePositionDataProp = root.get("timelinePositionData")
               if (timelinePositionDataProp == null) {
                  throw IOException("JsonParser: Property missing when parsing FetchLocator: 'timelinePositionData'")
               }
               if (timelinePositionDataProp !is ObjectNode) {
                  throw IOException(
                          "JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: " +
                          timelinePositionDataProp
                  )
               }
               val timelinePositionDataParent = timelinePositionDataProp as ObjectNode
               val timelinePositionData = SyncMediaTimelinePositionData.parse(timelinePositionDataParent)
               return FetchLocator(timelineId, timelinePositionData)
            }
        }
    }
    class FetchTimelinePosition(
        val timelineId: Int,
        val location: WebClientLocation
    ) : SyncMediaOutgoingRequest("ISyncMediaFetchTimelinePositionRequest") {
        /**
         * The parse below needs a "type" property inside this object to choose a WebClientLocation
         * subclass, so a round trip works only if location.serialize emits one.
         */
        override fun serialize(generator: JsonGenerator) {
           super.serialize(generator)
           generator.writeFieldName("timelineId")
           generator.writeNumber(this.timelineId)
           generator.writeFieldName("location")
           generator.writeStartObject()
           this.location.serialize(generator)
           generator.writeEndObject()
        }
        companion object {
            fun parse(root: ObjectNode): FetchTimelinePosition {
               val timelineIdProp = root.get("timelineId")
               if (timelineIdProp == null) {
                  throw IOException("JsonParser: Property missing when parsing FetchTimelinePosition: 'timelineId'")
               }
               val timelineId = timelineIdProp.asInt()
               val locationProp = root.get("location")
               if (locationProp == null) {
                  throw IOException("JsonParser: Property missing when parsing FetchTimelinePosition: 'location'")
               }
               if (locationProp !is ObjectNode) {
                  throw IOException(
                          "JsonParser: Expected an object when parsing WebClientLocation. Actual: " +
                          locationProp
                  )
               }
               val locationParent = locationProp as ObjectNode
               // The subtype tag is read as text. An absent "type" throws here, while "type": null
               // reads as the text "null" and falls through to the unknown-subtype error below.
               val locationSubType = locationParent.get("type")?.asText() ?: throw IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")
               // Matching is exact and case-sensitive: "LOCATOR" selects Locator.parse,
               // "NAVIGATION_ITEM" selects NavigationItem.parse, and "locator" throws. Adding a
               // WebClientLocation subclass needs a new branch here.
               val location = when (locationSubType) {
                   "LOCATOR" -> WebClientLocation.Locator.parse(locationParent)
                   "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(locationParent)
                   else -> throw IOException(
                               "JsonParser: Unknown subtype value when parsing WebClientLocation: '" +
                               locationSubType +
                               '\''
                       )
               }
               return FetchTimelinePosition(timelineId, location)
            }
        }
    }
    class FetchTimelineRange(
        val timelineId: Int,
        val locator: SimpleLocatorData
    ) : SyncMediaOutgoingRequest("ISyncMediaFetchTimelineRangeRequest") {
        override fun serialize(generator: JsonGenerator) {
           super.serialize(generator)
           generator.writeFieldName("timelineId")
           generator.writeNumber(this.timelineId)
           generator.writeFieldName("locator")
           generator.writeStartObject()
           this.locator.serialize(generator)
           generator.writeEndObject()
        }
        companion object {
            fun parse(root: ObjectNode): FetchTimelineRange {
               val timelineIdProp = root.get("timelineId")
               if (timelineIdProp == null) {
                  throw IOException("JsonParser: Property missing when parsing FetchTimelineRange: 'timelineId'")
               }
               val timelineId = timelineIdProp.asInt()
               val locatorProp = root.get("locator")
               if (locatorProp == null) {
                  throw IOException("JsonParser: Property missing when parsing FetchTimelineRange: 'locator'")
               }
               if (locatorProp !is ObjectNode) {
                  throw IOException(
                          "JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " +
                          locatorProp
                  )
               }
               val locatorParent = locatorProp as ObjectNode
               val locator = SimpleLocatorData.parse(locatorParent)
               return FetchTimelineRange(timelineId, locator)
            }
        }
    }
    /**
     * Sends a player's starting state in one message. It holds two integer identifiers or
     * counters, pause and readiness flags, the current timeline position and a list of duration
     * changes.
     */
    class SetInitialState(
        val playerId: Int,
        val pausedStateCounter: Int,
        val paused: Boolean,
        val ready: Boolean,
        val timelinePosition: SyncMediaTimelinePositionData,
        val durationChanges: List<SyncMediaDurationChangeData>
    ) : SyncMediaOutgoingRequest("ISyncMediaSetInitialStateRequest") {
        /**
         * Writes the scalars first, then the nested position object, then the array. Each array
         * element gets its own braces around item.serialize, so an empty list writes
         * "durationChanges": [].
         */
        override fun serialize(generator: JsonGenerator) {
           super.serialize(generator)
           generator.writeFieldName("playerId")
           generator.writeNumber(this.playerId)
           generator.writeFieldName("pausedStateCounter")
           generator.writeNumber(this.pausedStateCounter)
           generator.writeFieldName("paused")
           generator.writeBoolean(this.paused)
           generator.writeFieldName("ready")
           generator.writeBoolean(this.ready)
           generator.writeFieldName("timelinePosition")
           generator.writeStartObject()
           this.timelinePosition.serialize(generator)
           generator.writeEndObject()
           generator.writeFieldName("durationChanges")
           generator.writeStartArray()
           this.durationChanges.forEach { item ->
              generator.writeStartObject()
              item.serialize(generator)
              generator.writeEndObject()
           }
           generator.writeEndArray()
        }
        companion object {
            fun parse(root: ObjectNode): SetInitialState {
               val playerIdProp = root.get("playerId")
               if (playerIdProp == null) {
                  throw IOException("JsonParser: Property missing when parsing SetInitialState: 'playerId'")
               }
               val playerId = playerIdProp.asInt()
               val pausedStateCounterProp = root.get("pausedStateCounter")
               if (pausedStateCounterProp == null) {
                  throw IOException("JsonParser: Property missing when parsing SetInitialState: 'pausedStateCounter'")
               }
               val pausedStateCounter = pausedStateCounterProp.asInt()
               val pausedProp = root.get("paused")
               if (pausedProp == null) {
                  throw IOException("JsonParser: Property missing when parsing SetInitialState: 'paused'")
               }
               // asBoolean also coerces. true, the text "true" or a nonzero number gives true,
               // while null, "yes" or any other value gives false, so a malformed flag reads as
               // false instead of failing.
               val paused = pausedProp.asBoolean()
               val readyProp = root.get("ready")
               if (readyProp == null) {
                  throw IOException("JsonParser: Property missing when parsing SetInitialState: 'ready'")
               }
               val ready = readyProp.asBoolean()
               val timelinePositionProp = root.get("timelinePosition")
               if (timelinePositionProp == null) {
                  throw IOException("JsonParser: Property missing when parsing SetInitialState: 'timelinePosition'")
               }
               if (timelinePositionProp !is ObjectNode) {
                  throw IOException(
                          "JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: " +
                          timelinePositionProp
                  )
               }
               val timelinePositionParent = timelinePositionProp as ObjectNode
               val timelinePosition = SyncMediaTimelinePositionData.parse(timelinePositionParent)
               val durationChangesProp = root.get("durationChanges")
               if (durationChangesProp == null) {
                  throw IOException("JsonParser: Property missing when parsing SetInitialState: 'durationChanges'")
               }
               // map iterates the node's children. An array yields its elements in order, an
               // object yields its field values, and a scalar or explicit null yields none, so
               // "durationChanges": null or 3 parses to an empty list.
               val durationChanges = durationChangesProp.map { item ->
                   if (item !is ObjectNode) {
                       throw IOException(
                               "JsonParser: Expected an object when parsing SyncMediaDurationChangeData. Actual: " +
                               item
                       )
                   }
                   val parent = item as ObjectNode
                   SyncMediaDurationChangeData.parse(parent)
               }
               // The call is positional, so its order must follow the constructor. Reordering
               // either the two Int fields or the two Boolean fields would silently swap their
               // values.
               return SetInitialState(
                   playerId,
                   pausedStateCounter,
                   paused,
                   ready,
                   timelinePosition,
                   durationChanges
               )
            }
        }
    }
}
