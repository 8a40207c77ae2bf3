/*
 * Defines the requests sent to a content position timeline and converts each between Kotlin
 * objects and JSON through Jackson. Every subclass carries a timelineId plus either integer
 * positions or one or more WebClientLocation values. Its serialize calls the base
 * NativeBridgeMessage.serialize first and then appends its own fields. The companion parse
 * functions read them back from an ObjectNode and throw IOException when a required key is absent.
 * Where a location is involved, parse picks the WebClientLocation subtype from the nested "type"
 * field.
 */
package com.telnetro.nativebridge.message.contentpositiontimeline

import serialization.JsonWriterHelpers.LocationFieldWriter
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Sealed, so the request kinds are fixed to the subclasses below; each passes its own constant
 * type string up to NativeBridgeMessage.
 */
sealed class ContentPositionTimelineOutgoingRequest(type: String) : NativeBridgeMessage(type) {
  @Throws(IOException::class)
  override fun serialize(generator: JsonGenerator) {
    // Only delegates; every subclass calls super before writing its own fields, so the base output
    // always precedes theirs.
    super.serialize(generator)
  }

  class FetchLocator(val timelineId: Int, val contentPosition: Int) : ContentPositionTimelineOutgoingRequest("IContentPositionTimelineFetchLocatorRequest") {
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("timelineId")
      generator.writeNumber(timelineId)
      generator.writeFieldName("contentPosition")
      generator.writeNumber(contentPosition)
    }

    companion object {
      @Throws(IOException::class)
      fun parse(node: ObjectNode): FetchLocator {
        val timelineId: Int
        // get returns null only when the key is absent; an explicit JSON null passes this check
        // and asInt then yields 0.
        if (node.get("timelineId") == null) {
          throw IOException("JsonParser: Property missing when parsing FetchLocator: 'timelineId'")
        } else {
          // asInt coerces rather than validates: 7 gives 7, the text "7" gives 7, 3.9 gives 3, and
          // non-numeric text gives 0.
          timelineId = node.get("timelineId").asInt()
        }

        val contentPosition: Int
        if (node.get("contentPosition") == null) {
          throw IOException("JsonParser: Property missing when parsing FetchLocator: 'contentPosition'")
        } else {
          contentPosition = node.get("contentPosition").asInt()
        }

        return FetchLocator(timelineId, contentPosition)
      }
    }
  }

  /**
   * endPosition is the one nullable value among these requests; the key is still always written
   * and always required on parse.
   */
  class FetchLocatorAsRange(val timelineId: Int, val startPosition: Int, val endPosition: Int?) : ContentPositionTimelineOutgoingRequest("IContentPositionTimelineFetchLocatorAsRangeRequest") {
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("timelineId")
      generator.writeNumber(timelineId)
      generator.writeFieldName("startPosition")
      generator.writeNumber(startPosition)
      // The else branch writes an explicit null instead of omitting the key, because parse throws
      // when "endPosition" is missing.
      if (endPosition != null) {
        generator.writeFieldName("endPosition")
        generator.writeNumber(endPosition)
      } else {
        generator.writeNullField("endPosition")
      }
    }

    companion object {
      @Throws(IOException::class)
      fun parse(node: ObjectNode): FetchLocatorAsRange {
        val timelineId: Int
        if (node.get("timelineId") == null) {
          throw IOException("JsonParser: Property missing when parsing FetchLocatorAsRange: 'timelineId'")
        } else {
          timelineId = node.get("timelineId").asInt()
        }

        val startPosition: Int
        if (node.get("startPosition") == null) {
          throw IOException("JsonParser: Property missing when parsing FetchLocatorAsRange: 'startPosition'")
        } else {
          startPosition = node.get("startPosition").asInt()
        }

        val endPosition: Int?
        if (node.get("endPosition") == null) {
          // Presence is checked separately from nullness: {"endPosition": null} is accepted, while
          // a body without the key is rejected.
          throw IOException("JsonParser: Property missing when parsing FetchLocatorAsRange: 'endPosition'")
        } else {
          // isNull is checked first because asInt on a JSON null returns 0, which would turn an
          // absent end into position 0; {"endPosition": 40} gives 40.
          endPosition = if (node.get("endPosition").isNull) null else node.get("endPosition").asInt()
        }

        return FetchLocatorAsRange(timelineId, startPosition, endPosition)
      }
    }
  }

  class FetchTimelinePosition(val timelineId: Int, val location: WebClientLocation) : ContentPositionTimelineOutgoingRequest("IContentPositionTimelineFetchTimelinePositionRequest") {
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("timelineId")
      // The helper receives timelineId and the key "location"; what it writes is not visible here,
      // but the calls that follow depend on it.
      LocationFieldWriter.writeNumberAndLocationStart(generator, timelineId, "location")
      // location.serialize writes only the location's fields, as the explicit wrapping in
      // FetchTimelinePositions shows.
      location.serialize(generator)
      // This end must pair with an object start left open by the helper call above; changing one
      // side without the other unbalances the generator.
      generator.writeEndObject()
    }

    companion object {
      @Throws(IOException::class)
      fun parse(node: ObjectNode): FetchTimelinePosition {
        val timelineId: Int
        if (node.get("timelineId") == null) {
          throw IOException("JsonParser: Property missing when parsing FetchTimelinePosition: 'timelineId'")
        } else {
          timelineId = node.get("timelineId").asInt()
        }

        val location: WebClientLocation
        if (node.get("location") == null) {
          throw IOException("JsonParser: Property missing when parsing FetchTimelinePosition: 'location'")
        } else {
          // A location that is not a JSON object, such as a string or an array, fails here and the
          // message includes the actual node.
          val locationObject = if (node.get("location") is ObjectNode) node.get("location")  as ObjectNode else throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: " + node.get("location"))
          // The safe call handles a missing "type" key, which becomes an IOException rather than a
          // NullPointerException.
          val locationType = locationObject.get("type")?.asText() ?: throw IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")
          // Only the tags "LOCATOR" and "NAVIGATION_ITEM" are accepted; the comparison is exact
          // and case-sensitive, so "locator" falls through to the unknown-subtype error.
          if (locationType == "LOCATOR") {
            location = WebClientLocation.Locator.parse(locationObject)
          } else if (locationType == "NAVIGATION_ITEM") {
            location = WebClientLocation.NavigationItem.parse(locationObject)
          } else {
            throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '$locationType'")
          }
        }

        return FetchTimelinePosition(timelineId, location)
      }
    }
  }

  class FetchTimelinePositions(val timelineId: Int, val locations: List<WebClientLocation>) : ContentPositionTimelineOutgoingRequest("IContentPositionTimelineFetchTimelinePositionsRequest") {
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("timelineId")
      generator.writeNumber(timelineId)
      generator.writeFieldName("locations")
      generator.writeStartArray()
      // Each element is wrapped in its own start and end object because location.serialize writes
      // fields only; an empty list produces [].
      this.locations.forEach { value ->
        generator.writeStartObject()
        value.serialize(generator)
        generator.writeEndObject()
      }
      generator.writeEndArray()
    }

    companion object {
      @Throws(IOException::class)
      fun parse(node: ObjectNode): FetchTimelinePositions {
        val timelineId: Int
        if (node.get("timelineId") == null) {
          throw IOException("JsonParser: Property missing when parsing FetchTimelinePositions: 'timelineId'")
        } else {
          timelineId = node.get("timelineId").asInt()
        }

        val locations: List<WebClientLocation>
        if (node.get("locations") == null) {
          throw IOException("JsonParser: Property missing when parsing FetchTimelinePositions: 'locations'")
        } else {
          // The node's elements are mapped in order, so an empty array gives an empty list; the
          // first invalid element aborts the whole parse with an IOException.
          locations = node.get("locations").map { element: JsonNode ->
            val locationObject = if (element is ObjectNode) element else throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: " + element)
            val locationType = locationObject.get("type")?.asText() ?: throw IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")
            if (locationType == "LOCATOR") {
              WebClientLocation.Locator.parse(locationObject)
            } else if (locationType == "NAVIGATION_ITEM") {
              WebClientLocation.NavigationItem.parse(locationObject)
            } else {
              throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '$locationType'")
            }
          }
        }

        return FetchTimelinePositions(timelineId, locations)
      }
    }
  }

  /**
   * Same wire shape and parse rules as FetchTimelinePosition; only the type string and the class
   * differ.
   */
  class FetchTimelineRange(val timelineId: Int, val location: WebClientLocation) : ContentPositionTimelineOutgoingRequest("IContentPositionTimelineFetchTimelineRangeRequest") {
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("timelineId")
      // Must stay in step with the writeEndObject two lines below, exactly as in
      // FetchTimelinePosition.
      LocationFieldWriter.writeNumberAndLocationStart(generator, timelineId, "location")
      location.serialize(generator)
      generator.writeEndObject()
    }

    companion object {
      @Throws(IOException::class)
      fun parse(node: ObjectNode): FetchTimelineRange {
        val timelineId: Int
        if (node.get("timelineId") == null) {
          throw IOException("JsonParser: Property missing when parsing FetchTimelineRange: 'timelineId'")
        } else {
          timelineId = node.get("timelineId").asInt()
        }

        val location: WebClientLocation
        if (node.get("location") == null) {
          throw IOException("JsonParser: Property missing when parsing FetchTimelineRange: 'location'")
        } else {
          val locationObject = if (node.get("location") is ObjectNode) node.get("location")  as ObjectNode else throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: " + node.get("location"))
          val locationType = locationObject.get("type")?.asText() ?: throw IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")
          if (locationType == "LOCATOR") {
            location = WebClientLocation.Locator.parse(locationObject)
          } else if (locationType == "NAVIGATION_ITEM") {
            location = WebClientLocation.NavigationItem.parse(locationObject)
          } else {
            throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '$locationType'")
          }
        }

        return FetchTimelineRange(timelineId, location)
      }
    }
  }

  /**
   * Same wire shape and parse rules as FetchTimelinePosition, sent under its own type string.
   */
  class IntersectsLocator(val timelineId: Int, val location: WebClientLocation) : ContentPositionTimelineOutgoingRequest("IContentPositionTimelineIntersectsLocatorRequest") {
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("timelineId")
      // Follows the same helper-then-location-then-end order as the other single-location
      // requests.
      LocationFieldWriter.writeNumberAndLocationStart(generator, timelineId, "location")
      location.serialize(generator)
      generator.writeEndObject()
    }

    companion object {
      @Throws(IOException::class)
      fun parse(node: ObjectNode): IntersectsLocator {
        val timelineId: Int
        if (node.get("timelineId") == null) {
          throw IOException("JsonParser: Property missing when parsing IntersectsLocator: 'timelineId'")
        } else {
          timelineId = node.get("timelineId").asInt()
        }

        val location: WebClientLocation
        if (node.get("location") == null) {
          throw IOException("JsonParser: Property missing when parsing IntersectsLocator: 'location'")
        } else {
          val locationObject = if (node.get("location") is ObjectNode) node.get("location")  as ObjectNode else throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: " + node.get("location"))
          val locationType = locationObject.get("type")?.asText() ?: throw IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")
          if (locationType == "LOCATOR") {
            location = WebClientLocation.Locator.parse(locationObject)
          } else if (locationType == "NAVIGATION_ITEM") {
            location = WebClientLocation.NavigationItem.parse(locationObject)
          } else {
            throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '$locationType'")
          }
        }

        return IntersectsLocator(timelineId, location)
      }
    }
  }
}
