/*
 * Defines three notifications about one view annotation: one carries an inView flag, and two carry
 * a MouseEngineEventData payload. Each subclass passes its own type string to the sealed base, and
 * each carries a layer id and a view annotation id plus one payload field. serialize writes these
 * fields after the base call, into a JSON object that the caller must already have open. The
 * matching companion parse reads the same keys back from an ObjectNode and throws IOException at
 * the first key that is missing. The two mouse variants nest a MouseEngineEventData object, which
 * is written and read by that type's own serialize and parse.
 */
package com.telnetro.nativebridge.message.annotationlayer

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.MouseEngineEventData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Because the class is sealed, a when over a notification can cover the three subclasses without
 * an else branch.
 */
sealed class AnnotationLayerIncomingNotification(type: String) : NativeBridgeMessage(type) {
    /**
     * The three constructor properties map one-to-one to the JSON keys that serialize writes and
     * parse reads.
     */
    class ViewAnnotationInView(
        val layerId: Int,
        val viewAnnotationId: Int,
        val inView: Boolean,
    ) : AnnotationLayerIncomingNotification("IAnnotationLayerViewAnnotationInViewNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            // The base call runs before the fields below, so whatever it writes comes first in the
            // object. writeFieldName needs an open object context at this point, or Jackson
            // throws.
            super.serialize(generator)

            generator.writeFieldName("layerId")
            generator.writeNumber(layerId)

            generator.writeFieldName("viewAnnotationId")
            generator.writeNumber(viewAnnotationId)

            generator.writeFieldName("inView")
            generator.writeBoolean(inView)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): ViewAnnotationInView {
                // get returns Java null only when the key is absent. A key that is present with
                // JSON null passes this check, and asInt turns it into 0. A non-numeric value such
                // as text "abc" also becomes 0 rather than raising an error.
                val layerIdNode: JsonNode? = node.get("layerId")
                val layerId: Int
                if (layerIdNode != null) {
                    layerId = layerIdNode.asInt()
                } else {
                    throw IOException("JsonParser: Property missing when parsing ViewAnnotationInView: 'layerId'")
                }

                val viewAnnotationIdNode: JsonNode? = node.get("viewAnnotationId")
                val viewAnnotationId: Int
                if (viewAnnotationIdNode != null) {
                    viewAnnotationId = viewAnnotationIdNode.asInt()
                } else {
                    throw IOException("JsonParser: Property missing when parsing ViewAnnotationInView: 'viewAnnotationId'")
                }

                val inViewNode: JsonNode? = node.get("inView")
                val inView: Boolean
                if (inViewNode != null) {
                    // asBoolean gives true for boolean true, for the text "true" or for a nonzero
                    // number, and false for anything else. A malformed value therefore reads as
                    // false instead of throwing.
                    inView = inViewNode.asBoolean()
                } else {
                    throw IOException("JsonParser: Property missing when parsing ViewAnnotationInView: 'inView'")
                }

                // The keys are checked in declaration order, so if several are missing the
                // exception names only the first.
                return ViewAnnotationInView(
                    layerId,
                    viewAnnotationId,
                    inView,
                )
            }
        }
    }

    /**
     * Same identifiers as the in-view notification, but the payload is a nested mouse event object
     * rather than a scalar.
     */
    class ViewAnnotationClickEvent(
        val layerId: Int,
        val viewAnnotationId: Int,
        val clickEvent: MouseEngineEventData,
    ) : AnnotationLayerIncomingNotification("IAnnotationLayerViewAnnotationClickEventNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("layerId")
            generator.writeNumber(layerId)

            generator.writeFieldName("viewAnnotationId")
            generator.writeNumber(viewAnnotationId)

            generator.writeFieldName("clickEvent")
            // The nested event writes its fields into the object opened straight after the field
            // name, so nothing else may be written between these calls.
            generator.writeStartObject()
            clickEvent.serialize(generator)

            // This closes the nested clickEvent object. The nested clickEvent must have finished
            // writing before this call.
            generator.writeEndObject()
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): ViewAnnotationClickEvent {
                val layerIdNode: JsonNode? = node.get("layerId")
                val layerId: Int
                if (layerIdNode != null) {
                    layerId = layerIdNode.asInt()
                } else {
                    throw IOException("JsonParser: Property missing when parsing ViewAnnotationClickEvent: 'layerId'")
                }

                val viewAnnotationIdNode: JsonNode? = node.get("viewAnnotationId")
                val viewAnnotationId: Int
                if (viewAnnotationIdNode != null) {
                    viewAnnotationId = viewAnnotationIdNode.asInt()
                } else {
                    throw IOException("JsonParser: Property missing when parsing ViewAnnotationClickEvent: 'viewAnnotationId'")
                }

                val clickEventNode: JsonNode? = node.get("clickEvent")
                val clickEvent: MouseEngineEventData
                if (clickEventNode != null) {
                    // Unlike the integer keys, the nested event is type-checked. An array, number,
                    // string or JSON null here raises IOException that includes the node's text,
                    // rather than being coerced.
                    if (clickEventNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing MouseEngineEventData. Actual: $clickEventNode")
                    }
                    // MouseEngineEventData.parse receives only the nested object, so its keys are
                    // looked up inside clickEvent and not in the outer message.
                    clickEvent = MouseEngineEventData.parse(clickEventNode)
                } else {
                    throw IOException("JsonParser: Property missing when parsing ViewAnnotationClickEvent: 'clickEvent'")
                }

                return ViewAnnotationClickEvent(
                    layerId,
                    viewAnnotationId,
                    clickEvent,
                )
            }
        }
    }

    /**
     * Mirrors the click variant with the key contextMenuEvent and its own type string. serialize
     * and parse must use the same key, or a round trip fails with a missing-property IOException.
     */
    class ViewAnnotationContextMenuEvent(
        val layerId: Int,
        val viewAnnotationId: Int,
        val contextMenuEvent: MouseEngineEventData,
    ) : AnnotationLayerIncomingNotification("IAnnotationLayerViewAnnotationContextMenuEventNotification") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("layerId")
            generator.writeNumber(layerId)

            generator.writeFieldName("viewAnnotationId")
            generator.writeNumber(viewAnnotationId)

            generator.writeFieldName("contextMenuEvent")
            // The nested event writes its fields between this start and the end below, the same as
            // in the click variant.
            generator.writeStartObject()
            contextMenuEvent.serialize(generator)

            generator.writeEndObject()
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): ViewAnnotationContextMenuEvent {
                val layerIdNode: JsonNode? = node.get("layerId")
                val layerId: Int
                if (layerIdNode != null) {
                    layerId = layerIdNode.asInt()
                } else {
                    throw IOException("JsonParser: Property missing when parsing ViewAnnotationContextMenuEvent: 'layerId'")
                }

                val viewAnnotationIdNode: JsonNode? = node.get("viewAnnotationId")
                val viewAnnotationId: Int
                if (viewAnnotationIdNode != null) {
                    viewAnnotationId = viewAnnotationIdNode.asInt()
                } else {
                    throw IOException("JsonParser: Property missing when parsing ViewAnnotationContextMenuEvent: 'viewAnnotationId'")
                }

                val contextMenuEventNode: JsonNode? = node.get("contextMenuEvent")
                val contextMenuEvent: MouseEngineEventData
                if (contextMenuEventNode != null) {
                    // serialize always writes contextMenuEvent as an object, so a message produced
                    // by this class passes this check on the way back in.
                    if (contextMenuEventNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing MouseEngineEventData. Actual: $contextMenuEventNode")
                    }
                    contextMenuEvent = MouseEngineEventData.parse(contextMenuEventNode)
                } else {
                    throw IOException("JsonParser: Property missing when parsing ViewAnnotationContextMenuEvent: 'contextMenuEvent'")
                }

                // The result is built only after all three keys have been read, so no half-filled
                // notification is ever returned.
                return ViewAnnotationContextMenuEvent(
                    layerId,
                    viewAnnotationId,
                    contextMenuEvent,
                )
            }
        }
    }
}
