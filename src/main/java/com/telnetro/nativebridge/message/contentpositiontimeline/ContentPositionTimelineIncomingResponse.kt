/*
 * Models responses for content-position-timeline requests as a sealed family of bridge messages,
 * each tagged with a fixed type string that is passed to NativeBridgeMessage. Every subtype pairs
 * a companion parse, which reads its required property from a Jackson ObjectNode, with a serialize
 * that writes the same property back through a JsonGenerator. Parsing fails with IOException when
 * the property is absent or, for nested values, is not a JSON object. Serialization runs the base
 * serialize first and then writes the subtype's field. Nested values are wrapped in start and end
 * object calls here, because their own serialize writes only fields.
 */
package com.telnetro.nativebridge.message.contentpositiontimeline

import com.telnetro.core.base.IntegerRange
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Sealed, so the response kinds are fixed to the six nested classes below, and a when over them
 * can be exhaustive.
 */
sealed class ContentPositionTimelineIncomingResponse(type: String) : NativeBridgeMessage(type) {
    /**
     * Adds nothing of its own; subclasses reach NativeBridgeMessage's serialize through this
     * override, so the base output comes before each subtype's field.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    class FetchLocator(val locator: SimpleLocatorData) : ContentPositionTimelineIncomingResponse("IContentPositionTimelineFetchLocatorResponse") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): FetchLocator {
                // The elvis throw fires only when the key is absent. An explicit JSON null under
                // the key passes this check, but the ObjectNode check below then rejects it.
                val locatorNode = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing FetchLocator: 'locator'")
                if (locatorNode !is ObjectNode) { throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $locatorNode") }
                val locator = SimpleLocatorData.parse(locatorNode)
                return FetchLocator(locator)
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("locator")
            // SimpleLocatorData.serialize runs between these brackets, so it writes only its
            // fields into the object opened here.
            generator.writeStartObject()
            this.locator.serialize(generator)
            generator.writeEndObject()
        }
    }

    /**
     * Same parse and serialize shape as FetchLocator; only the type string and the error text
     * differ.
     */
    class FetchLocatorAsRange(val locator: SimpleLocatorData) : ContentPositionTimelineIncomingResponse("IContentPositionTimelineFetchLocatorAsRangeResponse") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): FetchLocatorAsRange {
                val locatorNode = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorAsRange: 'locator'")
                if (locatorNode !is ObjectNode) { throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $locatorNode") }
                val locator = SimpleLocatorData.parse(locatorNode)
                return FetchLocatorAsRange(locator)
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("locator")
            generator.writeStartObject()
            this.locator.serialize(generator)
            generator.writeEndObject()
        }
    }

    class FetchTimelinePosition(val timelinePosition: Int) : ContentPositionTimelineIncomingResponse("IContentPositionTimelineFetchTimelinePositionResponse") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): FetchTimelinePosition {
                val timelinePosition = node.get("timelinePosition") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelinePosition: 'timelinePosition'")
                // asInt converts rather than rejects: "12" becomes 12, while a JSON null or text
                // such as "abc" becomes 0.
                return FetchTimelinePosition(timelinePosition.asInt())
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelinePosition")
            generator.writeNumber(this.timelinePosition)
        }
    }

    class FetchTimelinePositions(val items: List<ContentPositionTimelinePositionResult>) : ContentPositionTimelineIncomingResponse("IContentPositionTimelineFetchTimelinePositionsResponse") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): FetchTimelinePositions {
                // JsonNode is iterable, so toList yields an array's elements in order. An empty
                // array gives an empty items list, and only a missing key reaches the throw at the
                // end.
                val items = node.get("items")?.toList()?.map {
                    if (it !is ObjectNode) { throw IOException("JsonParser: Expected an object when parsing ContentPositionTimelinePositionResult. Actual: $it") }
                    // The "type" property selects the result subtype.
                    val type = it.get("type").asText()
                    // For example, an element with "type" set to "error" goes to Error.parse,
                    // while "pending" throws IOException naming that value.
                    when (type) {
                        "success" -> ContentPositionTimelinePositionResult.Success.parse(it)
                        "error" -> ContentPositionTimelinePositionResult.Error.parse(it)
                        else -> throw IOException("JsonParser: Unknown subtype value when parsing ContentPositionTimelinePositionResult: '$type'")
                    }
                } ?: throw IOException("JsonParser: Property missing when parsing FetchTimelinePositions: 'items'")
                return FetchTimelinePositions(items)
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("items")
            generator.writeStartArray()
            // Each result is bracketed here because its serialize writes only fields; list order
            // is kept in the JSON array.
            this.items.forEach {
                generator.writeStartObject()
                it.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }
    }

    class FetchTimelineRange(val timelineRange: IntegerRange) : ContentPositionTimelineIncomingResponse("IContentPositionTimelineFetchTimelineRangeResponse") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): FetchTimelineRange {
                // An explicit null or a scalar under "timelineRange" fails the object check below,
                // so IntegerRange.parse only ever sees an ObjectNode.
                val timelineRangeNode = node.get("timelineRange") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelineRange: 'timelineRange'")
                if (timelineRangeNode !is ObjectNode) { throw IOException("JsonParser: Expected an object when parsing IntegerRange. Actual: $timelineRangeNode") }
                val timelineRange = IntegerRange.parse(timelineRangeNode)
                return FetchTimelineRange(timelineRange)
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelineRange")
            generator.writeStartObject()
            this.timelineRange.serialize(generator)
            generator.writeEndObject()
        }
    }

    class IntersectsLocator(val result: Boolean) : ContentPositionTimelineIncomingResponse("IContentPositionTimelineIntersectsLocatorResponse") {
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): IntersectsLocator {
                val result = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing IntersectsLocator: 'result'")
                // asBoolean converts rather than rejects: the text "true" gives true, a number
                // gives true when nonzero, and most other values give false.
                return IntersectsLocator(result.asBoolean())
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeBoolean(this.result)
        }
    }
}
