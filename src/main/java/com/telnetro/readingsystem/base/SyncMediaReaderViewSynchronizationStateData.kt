/*
 * Holds one snapshot relating the media player position to the reader view's visible timeline
 * range, and converts it to and from Jackson JSON. serialize writes the seven properties as fields
 * into an object the caller has already opened. The companion parse reads them back from an
 * ObjectNode. Each nested value is handed to its own type's serialize or parse, so this class only
 * decides field names, nullability and object wrapping.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * The data that contains the state of the synchronization of the sync media playback position and the reader view reading position.
 */
 public data class SyncMediaReaderViewSynchronizationStateData(

    public val mediaPlayerPositionRelativeToVisibleRange: SyncMediaPositionRelativeToVisibleRange,

    public val nextTimelineRange: SyncMediaTimelineRangeData?,

    public val previousTimelineRange: SyncMediaTimelineRangeData?,

    public val resolvedMediaPlayerPosition: SyncMediaResolvedLocatorData,

    public val resolvedReaderViewReadingPosition: SyncMediaResolvedLocatorData,

    public val triggeredBy: SyncMediaSyncEventTrigger,

    public val visibleTimelineRange: SyncMediaTimelineRangeData
  ) {

  /**
   * Writes field/value pairs only, not the surrounding braces, so the caller must call
   * writeStartObject before this and writeEndObject after it. Nested ranges and locators get their
   * own start and end object calls here, following the same fields-only convention.
   */
  @Throws(IOException::class)
  public fun serialize(generator: JsonGenerator) {
    // This value and triggeredBy are written right after their field names with no enclosing
    // object, so their serialize must emit a single bare JSON value.
    generator.writeFieldName("mediaPlayerPositionRelativeToVisibleRange")
    mediaPlayerPositionRelativeToVisibleRange.serialize(generator)

    // A null range is written as an explicit JSON null rather than left out, because parse rejects
    // a missing key even for the two nullable ranges.
    if (this.nextTimelineRange != null) {
      generator.writeFieldName("nextTimelineRange")
      generator.writeStartObject()
      this.nextTimelineRange.serialize(generator)
      generator.writeEndObject()
    } else {
      generator.writeNullField("nextTimelineRange")
    }

    if (this.previousTimelineRange != null) {
      generator.writeFieldName("previousTimelineRange")
      generator.writeStartObject()
      this.previousTimelineRange.serialize(generator)
      generator.writeEndObject()
    } else {
      generator.writeNullField("previousTimelineRange")
    }

    generator.writeFieldName("resolvedMediaPlayerPosition")
    generator.writeStartObject()
    resolvedMediaPlayerPosition.serialize(generator)
    generator.writeEndObject()

    generator.writeFieldName("resolvedReaderViewReadingPosition")
    generator.writeStartObject()
    resolvedReaderViewReadingPosition.serialize(generator)
    generator.writeEndObject()

    generator.writeFieldName("triggeredBy")
    triggeredBy.serialize(generator)

    generator.writeFieldName("visibleTimelineRange")
    generator.writeStartObject()
    visibleTimelineRange.serialize(generator)
    generator.writeEndObject()
  }

  public companion object {
    @Throws(IOException::class)
    public fun parse(node: ObjectNode): SyncMediaReaderViewSynchronizationStateData {
      // property is reused for each key in turn. data and data1 are scratch holders shared by
      // properties of the same type, so each result is copied into its own val before the holder
      // is overwritten.
      var property: JsonNode?
      var data: SyncMediaResolvedLocatorData
      var data1: SyncMediaTimelineRangeData

      // node.get returns null when the key is absent, and every property treats that as an error.
      property = node.get("mediaPlayerPositionRelativeToVisibleRange")
      if (property == null) {
        throw IOException("JsonParser: Property missing when parsing SyncMediaReaderViewSynchronizationStateData: 'mediaPlayerPositionRelativeToVisibleRange'")
      }

      val mediaPlayerPositionRelativeToVisibleRange = SyncMediaPositionRelativeToVisibleRange.parse(property)

      property = node.get("nextTimelineRange")
      if (property == null) {
        throw IOException("JsonParser: Property missing when parsing SyncMediaReaderViewSynchronizationStateData: 'nextTimelineRange'")
      }

      // A key present with a JSON null value maps to a null range. For example,
      // {"nextTimelineRange": null} gives null, a missing key has already thrown above, and a
      // string value throws below.
      val nextTimelineRange = if (property.isNull) {
        null
      } else {
        if (property is ObjectNode) {
          data1 = SyncMediaTimelineRangeData.parse(property)
        } else {
          throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelineRangeData. Actual: $property")
        }

        data1
      }

      property = node.get("previousTimelineRange")
      if (property == null) {
        throw IOException("JsonParser: Property missing when parsing SyncMediaReaderViewSynchronizationStateData: 'previousTimelineRange'")
      }

      val previousTimelineRange = if (property.isNull) {
        null
      } else {
        if (property is ObjectNode) {
          data1 = SyncMediaTimelineRangeData.parse(property)
        } else {
          throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelineRangeData. Actual: $property")
        }

        data1
      }

      property = node.get("resolvedMediaPlayerPosition")
      if (property == null) {
        throw IOException("JsonParser: Property missing when parsing SyncMediaReaderViewSynchronizationStateData: 'resolvedMediaPlayerPosition'")
      }

      // Locators and ranges must be JSON objects; an array or scalar is rejected, and the
      // offending node is included in the message.
      if (property is ObjectNode) {
        data = SyncMediaResolvedLocatorData.parse(property)
      } else {
        throw IOException("JsonParser: Expected an object when parsing SyncMediaResolvedLocatorData. Actual: $property")
      }

      val resolvedMediaPlayerPosition = data

      property = node.get("resolvedReaderViewReadingPosition")
      if (property == null) {
        throw IOException("JsonParser: Property missing when parsing SyncMediaReaderViewSynchronizationStateData: 'resolvedReaderViewReadingPosition'")
      }

      if (property is ObjectNode) {
        data = SyncMediaResolvedLocatorData.parse(property)
      } else {
        throw IOException("JsonParser: Expected an object when parsing SyncMediaResolvedLocatorData. Actual: $property")
      }

      val resolvedReaderViewReadingPosition = data

      property = node.get("triggeredBy")
      if (property == null) {
        throw IOException("JsonParser: Property missing when parsing SyncMediaReaderViewSynchronizationStateData: 'triggeredBy'")
      }

      val triggeredBy = SyncMediaSyncEventTrigger.parse(property)

      property = node.get("visibleTimelineRange")
      if (property == null) {
        throw IOException("JsonParser: Property missing when parsing SyncMediaReaderViewSynchronizationStateData: 'visibleTimelineRange'")
      }

      // data1 now holds visibleTimelineRange and is passed straight in as the last constructor
      // argument, so no other assignment to data1 may be placed between here and the return.
      if (property is ObjectNode) {
        data1 = SyncMediaTimelineRangeData.parse(property)
      } else {
        throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelineRangeData. Actual: $property")
      }

      return SyncMediaReaderViewSynchronizationStateData(mediaPlayerPositionRelativeToVisibleRange, nextTimelineRange, previousTimelineRange, resolvedMediaPlayerPosition, resolvedReaderViewReadingPosition, triggeredBy, data1)
    }
  }
}
