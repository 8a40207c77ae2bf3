/*
 * Describes one playback range by a numeric id, its options and the timeline range it covers, and
 * converts it to and from JSON. serialize writes the three fields into an object the caller has
 * already opened. It wraps options and range in their own start and end object calls, because
 * their serialize methods write only fields. parse does the reverse. It checks id, options and
 * range in that order and throws IOException at the first missing key, or when options or range is
 * not an object.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class SyncMediaPlaybackRangeData(
    /**
     * The ID of the media playback range.
     */
    public val id: Int,

    public val options: SyncMediaPlaybackRangeOptions,

    public val range: SyncMediaTimelineRangeData,
) {
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("id")
        generator.writeNumber(this.id)

        generator.writeFieldName("options")
        generator.writeStartObject()
        this.options.serialize(generator)
        generator.writeEndObject()

        generator.writeFieldName("range")
        generator.writeStartObject()
        this.range.serialize(generator)
        generator.writeEndObject()
    }

    public companion object {
        public fun parse(node: ObjectNode): SyncMediaPlaybackRangeData {

            val idTempRaw = node.get("id")
            if (idTempRaw === null) {
                throw IOException("JsonParser: Property missing when parsing SyncMediaPlaybackRangeData: 'id'")
            }

            // The id is not type-checked: Jackson's asInt turns numeric text such as "7" into 7
            // and gives 0 for a value it cannot convert.
            val idTemp = idTempRaw.asInt()

            val idVar = idTemp

            val optionsTempRaw = node.get("options")
            if (optionsTempRaw === null) {
                throw IOException("JsonParser: Property missing when parsing SyncMediaPlaybackRangeData: 'options'")
            }
            if (optionsTempRaw !is ObjectNode) {
                throw IOException("JsonParser: Expected an object when parsing SyncMediaPlaybackRangeOptions. Actual: $optionsTempRaw")
            }

            val optionsVar = SyncMediaPlaybackRangeOptions.parse(optionsTempRaw)

            val rangeTempRaw = node.get("range")
            if (rangeTempRaw === null) {
                throw IOException("JsonParser: Property missing when parsing SyncMediaPlaybackRangeData: 'range'")
            }
            if (rangeTempRaw !is ObjectNode) {
                throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelineRangeData. Actual: $rangeTempRaw")
            }

            val rangeVar = SyncMediaTimelineRangeData.parse(rangeTempRaw)

            return SyncMediaPlaybackRangeData(
                idVar,
                optionsVar,
                rangeVar,
            )
        }
    }
}
