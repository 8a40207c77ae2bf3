/*
 * Turns a media element event held as a Jackson object tree into an immutable object and writes it
 * back out. The event carries a playback position, a duration, a media resource and a target.
 * Unlike the pointer event, mediaResource and target may not be null here: a JSON null value
 * becomes a NullNode, which fails the ObjectNode check and throws. serialize writes the parent's
 * fields, then the two integers, then nests the resource and the target as child objects.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Only objectType and type reach ReaderViewEngineEventData. The other four values are properties
 * declared on this class.
 */
class PublicationMediaElementEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.PUBLICATION_MEDIA_ELEMENT_ENGINE_EVENT,
    type: EngineEventDataType,
    val currentTimeMs: Int,
    val durationMs: Int,
    val mediaResource: EngineEventMediaResourceData,
    val target: EngineEventTargetData,
) : ReaderViewEngineEventData(objectType = objectType, type = type) {
    companion object {
        fun parse(node: ObjectNode): PublicationMediaElementEngineEventData {
            val objectTypeNode = node.get("objectType")
            val objectType = if (objectTypeNode == null) {
                EngineEventDataObjectType.PUBLICATION_MEDIA_ELEMENT_ENGINE_EVENT
            } else {
                EngineEventDataObjectType.parse(objectTypeNode)
            }
            val typeNode = node.get("type") ?: throw IOException(
                "JsonParser: Property missing when parsing PublicationMediaElementEngineEventData: 'type'",
            )
            val type = EngineEventDataType.parse(typeNode)
            val currentTimeMsNode = node.get("currentTimeMs") ?: throw IOException(
                "JsonParser: Property missing when parsing PublicationMediaElementEngineEventData: 'currentTimeMs'",
            )
            // asInt truncates fractional milliseconds and turns non-numeric text or null into 0.
            // parse never compares currentTimeMs with durationMs, so a position past the end is
            // accepted.
            val currentTimeMs = currentTimeMsNode.asInt()
            val durationMsNode = node.get("durationMs") ?: throw IOException(
                "JsonParser: Property missing when parsing PublicationMediaElementEngineEventData: 'durationMs'",
            )
            val durationMs = durationMsNode.asInt()
            val mediaResourceNode = node.get("mediaResource") ?: throw IOException(
                "JsonParser: Property missing when parsing PublicationMediaElementEngineEventData: 'mediaResource'",
            )
            // Has no null branch, so an explicit null is rejected like any other value that is not
            // an object.
            val mediaResource: EngineEventMediaResourceData = if (mediaResourceNode is ObjectNode) {
                EngineEventMediaResourceData.parse(mediaResourceNode)
            } else {
                throw IOException("JsonParser: Expected an object when parsing EngineEventMediaResourceData. Actual: $mediaResourceNode")
            }
            val targetNode = node.get("target") ?: throw IOException(
                "JsonParser: Property missing when parsing PublicationMediaElementEngineEventData: 'target'",
            )
            val target: EngineEventTargetData = if (targetNode is ObjectNode) {
                // Picks the target subtype by its exact objectType text. An absent objectType
                // means the base target, and any other text, including "null", throws.
                val subtype = targetNode.get("objectType")?.asText() ?: "ENGINE_EVENT_TARGET"
                when (subtype) {
                    "ENGINE_EVENT_TARGET" -> EngineEventTargetData.parse(targetNode)
                    "SYNC_MEDIA_SEGMENT_TARGET" -> SyncMediaSegmentTargetData.parse(targetNode)
                    else -> throw IOException(
                        "JsonParser: Unknown subtype value when parsing EngineEventTargetData: '$subtype'",
                    )
                }
            } else {
                throw IOException("JsonParser: Expected an object when parsing EngineEventTargetData. Actual: $targetNode")
            }
            return PublicationMediaElementEngineEventData(
                objectType = objectType,
                type = type,
                currentTimeMs = currentTimeMs,
                durationMs = durationMs,
                mediaResource = mediaResource,
                target = target,
            )
        }
    }

    /**
     * Each child serialize writes only its fields, so this method opens and closes an object
     * around each child. Without that bracketing, the child fields would merge into this event's
     * object.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator = generator)

        generator.writeFieldName("currentTimeMs")
        generator.writeNumber(currentTimeMs)

        generator.writeFieldName("durationMs")
        generator.writeNumber(durationMs)

        generator.writeFieldName("mediaResource")
        generator.writeStartObject()
        mediaResource.serialize(generator = generator)
        generator.writeEndObject()

        generator.writeFieldName("target")
        generator.writeStartObject()
        target.serialize(generator = generator)
        generator.writeEndObject()
    }
}
