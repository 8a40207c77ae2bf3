/*
 * Models the responses that come back over the native bridge for sync-media exchanges, with one
 * subclass per response kind, each handing its own message type string to NativeBridgeMessage.
 * Every subclass pairs serialize, which appends its fields through a Jackson JsonGenerator, with a
 * companion parse that rebuilds the object from an ObjectNode using the same property names. Parse
 * checks each required property in turn and throws IOException at the first missing or misshapen
 * one, so a failed parse never yields a partial message. Because serialize writes field names
 * without opening its own object, the caller must have started the enclosing JSON object first.
 */
package com.telnetro.nativebridge.message.syncmedia

import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaTimelineRangeData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

sealed class SyncMediaIncomingResponse(type: String) : NativeBridgeMessage(type) {
    /**
     * Adds nothing of its own. Subclasses call it first so that whatever the base writes comes
     * before their fields, and Jackson rejects writeFieldName unless the generator is inside an
     * object.
     */
    override fun serialize(generator: JsonGenerator) {
       super.serialize(generator)
    }
    class FetchLocator(
        val locator: SimpleLocatorData
    ) : SyncMediaIncomingResponse("ISyncMediaFetchLocatorResponse") {
        /**
         * The locator is wrapped in braces here, so SimpleLocatorData.serialize is expected to add
         * only fields. The matching parse hands that same inner object to SimpleLocatorData.parse.
         */
        override fun serialize(generator: JsonGenerator) {
           super.serialize(generator)
           generator.writeFieldName("locator")
           generator.writeStartObject()
           this.locator.serialize(generator)
           generator.writeEndObject()
        }
        companion object {
            /**
             * The two checks give distinct errors. root.get returns null only when the key is
             * absent, while an explicit JSON null arrives as a non-object node and fails the
             * second check, so {"locator": null} reports "Actual: null".
             */
            fun parse(root: ObjectNode): FetchLocator {
               val locatorProp = root.get("locator")
               if (locatorProp == null) {
                  throw IOException("JsonParser: Property missing when parsing FetchLocator: 'locator'")
               }
               if (locatorProp !is ObjectNode) {
                  throw IOException(
                          "JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " +
                          locatorProp
                  )
               }
               val locatorParent = locatorProp as ObjectNode
               val locator = SimpleLocatorData.parse(locatorParent)
               return FetchLocator(locator)
            }
        }
    }
    class FetchTimelinePosition(
        val timelinePositionData: SyncMediaTimelinePositionData
    ) : SyncMediaIncomingResponse("ISyncMediaFetchTimelinePositionResponse") {
        override fun serialize(generator: JsonGenerator) {
           super.serialize(generator)
           generator.writeFieldName("timelinePositionData")
           generator.writeStartObject()
           this.timelinePositionData.serialize(generator)
           generator.writeEndObject()
        }
        companion object {
            /**
             * Uses the same two-step check as FetchLocator.parse. A string or number under
             * timelinePositionData fails with its JSON text echoed in the message.
             */
            fun parse(root: ObjectNode): FetchTimelinePosition {
               val timelinePositionDataProp = root.get("timelinePositionData")
               if (timelinePositionDataProp == null) {
                  throw IOException("JsonParser: Property missing when parsing FetchTimelinePosition: 'timelinePositionData'")
               }
               if (timelinePositionDataProp !is ObjectNode) {
                  throw IOException(
                          "JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: " +
                          timelinePositionDataProp
                  )
               }
               val timelinePositionDataParent = timelinePositionDataProp as ObjectNode
               val timelinePositionData = SyncMediaTimelinePositionData.parse(timelinePositionDataParent)
               return FetchTimelinePosition(timelinePositionData)
            }
        }
    }
    class FetchTimelineRange(
        val timelineRangeData: SyncMediaTimelineRangeData
    ) : SyncMediaIncomingResponse("ISyncMediaFetchTimelineRangeResponse") {
        override fun serialize(generator: JsonGenerator) {
           super.serialize(generator)
           generator.writeFieldName("timelineRangeData")
           generator.writeStartObject()
           this.timelineRangeData.serialize(generator)
           generator.writeEndObject()
        }
        companion object {
            fun parse(root: ObjectNode): FetchTimelineRange {
               val timelineRangeDataProp = root.get("timelineRangeData")
               if (timelineRangeDataProp == null) {
                  throw IOException("JsonParser: Property missing when parsing FetchTimelineRange: 'timelineRangeData'")
               }
               if (timelineRangeDataProp !is ObjectNode) {
                  throw IOException(
                          "JsonParser: Expected an object when parsing SyncMediaTimelineRangeData. Actual: " +
                          timelineRangeDataProp
                  )
               }
               val timelineRangeDataParent = timelineRangeDataProp as ObjectNode
               // This method only checks that an object is present. Any further validation of the
               // range is left to SyncMediaTimelineRangeData.parse.
               val timelineRangeData = SyncMediaTimelineRangeData.parse(timelineRangeDataParent)
               return FetchTimelineRange(timelineRangeData)
            }
        }
    }
    /**
     * Carries two plain integers rather than nested objects, so serialize writes them directly
     * with writeNumber and parse needs no object-shape check.
     */
    class SetInitialState(
        val seekStateId: Int,
        val approximateElapsedTimeMs: Int
    ) : SyncMediaIncomingResponse("ISyncMediaSetInitialStateResponse") {
        override fun serialize(generator: JsonGenerator) {
           super.serialize(generator)
           generator.writeFieldName("seekStateId")
           generator.writeNumber(this.seekStateId)
           generator.writeFieldName("approximateElapsedTimeMs")
           generator.writeNumber(this.approximateElapsedTimeMs)
        }
        companion object {
            fun parse(root: ObjectNode): SetInitialState {
               val seekStateIdProp = root.get("seekStateId")
               if (seekStateIdProp == null) {
                  throw IOException("JsonParser: Property missing when parsing SetInitialState: 'seekStateId'")
               }
               // asInt coerces rather than rejects. The string "42" gives 42, 3.9 gives 3, true
               // gives 1, and non-numeric text or an explicit null gives 0, so only an absent key
               // throws.
               val seekStateId = seekStateIdProp.asInt()
               val approximateElapsedTimeMsProp = root.get("approximateElapsedTimeMs")
               if (approximateElapsedTimeMsProp == null) {
                  throw IOException("JsonParser: Property missing when parsing SetInitialState: 'approximateElapsedTimeMs'")
               }
               // The same coercion applies here, so "approximateElapsedTimeMs": null yields 0
               // rather than an error.
               val approximateElapsedTimeMs = approximateElapsedTimeMsProp.asInt()
               return SetInitialState(seekStateId, approximateElapsedTimeMs)
            }
        }
    }
}
