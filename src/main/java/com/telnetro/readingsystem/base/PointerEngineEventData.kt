/*
 * Turns a pointer event held as a Jackson object tree into an immutable object, and writes it back
 * out through a streaming generator. The class extends the mouse event type: it passes twenty
 * constructor values straight through and adds three of its own, isPrimary, pointerId and
 * pointerType. parse reads every inherited field by key, then the three new ones, and throws
 * IOException as soon as one required key is absent. serialize lets the parent write its fields
 * first, then adds the three new fields to the same JSON object, which is already open.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Only isPrimary, pointerId and pointerType are declared as properties here. Every other parameter
 * is passed on to MouseEngineEventData, so how those values are stored and exposed is up to that
 * class. objectType falls back to POINTER_ENGINE_EVENT when a caller leaves it out.
 */
class PointerEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.POINTER_ENGINE_EVENT,
    type: EngineEventDataType,
    button: Int,
    buttons: Int,
    clientX: Double,
    clientY: Double,
    ctrlKey: Boolean,
    mediaResource: EngineEventMediaResourceData?,
    metaKey: Boolean,
    pageX: Double,
    pageY: Double,
    readerDocumentEventState: ReaderDocumentEventState,
    relativeClientX: Double,
    relativeClientY: Double,
    relativeScreenX: Double,
    relativeScreenY: Double,
    screenX: Double,
    screenY: Double,
    target: EngineEventTargetData?,
    userGenerated: Boolean,
    val isPrimary: Boolean,
    val pointerId: Int,
    val pointerType: String,
) : MouseEngineEventData(
    objectType = objectType,
    type = type,
    button = button,
    buttons = buttons,
    clientX = clientX,
    clientY = clientY,
    ctrlKey = ctrlKey,
    mediaResource = mediaResource,
    metaKey = metaKey,
    pageX = pageX,
    pageY = pageY,
    readerDocumentEventState = readerDocumentEventState,
    relativeClientX = relativeClientX,
    relativeClientY = relativeClientY,
    relativeScreenX = relativeScreenX,
    relativeScreenY = relativeScreenY,
    screenX = screenX,
    screenY = screenY,
    target = target,
    userGenerated = userGenerated,
) {
    companion object {
        /**
         * Expects an object node and reads keys in constructor order, so the first absent key in
         * that order decides the exception message. The elvis checks only catch a key that is
         * absent. Jackson returns a NullNode for an explicit JSON null, so a null value gets past
         * the check and goes through the lenient as* conversions below.
         */
        fun parse(node: ObjectNode): PointerEngineEventData {
            val objectTypeNode = node.get("objectType")
            // objectType is the only optional key, and its value is handed to
            // EngineEventDataObjectType.parse without checking that it names a pointer event.
            val objectType = if (objectTypeNode == null) {
                EngineEventDataObjectType.POINTER_ENGINE_EVENT
            } else {
                EngineEventDataObjectType.parse(objectTypeNode)
            }
            val typeNode = node.get("type") ?: throw IOException(
                "JsonParser: Property missing when parsing PointerEngineEventData: 'type'",
            )
            val type = EngineEventDataType.parse(typeNode)
            val buttonNode = node.get("button") ?: throw IOException(
                "JsonParser: Property missing when parsing PointerEngineEventData: 'button'",
            )
            // asInt is lenient, so only a missing key is an error. For example, 2.7 becomes 2, the
            // text "3" becomes 3, and "abc" or null becomes 0.
            val button = buttonNode.asInt()
            val buttonsNode = node.get("buttons") ?: throw IOException(
                "JsonParser: Property missing when parsing PointerEngineEventData: 'buttons'",
            )
            val buttons = buttonsNode.asInt()
            val clientXNode = node.get("clientX") ?: throw IOException(
                "JsonParser: Property missing when parsing PointerEngineEventData: 'clientX'",
            )
            // asDouble follows the same rule as asInt: text that is not a number, or a JSON null,
            // gives 0.0 instead of throwing.
            val clientX = clientXNode.asDouble()
            val clientYNode = node.get("clientY") ?: throw IOException(
                "JsonParser: Property missing when parsing PointerEngineEventData: 'clientY'",
            )
            val clientY = clientYNode.asDouble()
            val ctrlKeyNode = node.get("ctrlKey") ?: throw IOException(
                "JsonParser: Property missing when parsing PointerEngineEventData: 'ctrlKey'",
            )
            // asBoolean gives true for JSON true and the text "true", and false for null or an
            // object, so a malformed flag reads as false.
            val ctrlKey = ctrlKeyNode.asBoolean()
            val mediaResourceNode = node.get("mediaResource") ?: throw IOException(
                "JsonParser: Property missing when parsing PointerEngineEventData: 'mediaResource'",
            )
            // The key must be present, but its value may be null. Any other value that is not an
            // object, such as a string or a number, is rejected instead of coerced.
            val mediaResource: EngineEventMediaResourceData? = if (mediaResourceNode.isNull) {
                null
            } else if (mediaResourceNode is ObjectNode) {
                EngineEventMediaResourceData.parse(mediaResourceNode)
            } else {
                throw IOException("JsonParser: Expected an object when parsing EngineEventMediaResourceData. Actual: $mediaResourceNode")
            }
            val metaKeyNode = node.get("metaKey") ?: throw IOException(
                "JsonParser: Property missing when parsing PointerEngineEventData: 'metaKey'",
            )
            val metaKey = metaKeyNode.asBoolean()
            val pageXNode = node.get("pageX") ?: throw IOException(
                "JsonParser: Property missing when parsing PointerEngineEventData: 'pageX'",
            )
            val pageX = pageXNode.asDouble()
            val pageYNode = node.get("pageY") ?: throw IOException(
                "JsonParser: Property missing when parsing PointerEngineEventData: 'pageY'",
            )
            val pageY = pageYNode.asDouble()
            val readerDocumentEventStateNode = node
                .get("readerDocumentEventState")
                ?: throw IOException(
                    "JsonParser: Property missing when parsing PointerEngineEventData: 'readerDocumentEventState'",
                )
            // The raw node goes to ReaderDocumentEventState.parse with no type check here, so that
            // method decides which shapes it accepts.
            val readerDocumentEventState = ReaderDocumentEventState.parse(readerDocumentEventStateNode)
            val relativeClientXNode = node.get("relativeClientX") ?: throw IOException(
                "JsonParser: Property missing when parsing PointerEngineEventData: 'relativeClientX'",
            )
            val relativeClientX = relativeClientXNode.asDouble()
            val relativeClientYNode = node.get("relativeClientY") ?: throw IOException(
                "JsonParser: Property missing when parsing PointerEngineEventData: 'relativeClientY'",
            )
            val relativeClientY = relativeClientYNode.asDouble()
            val relativeScreenXNode = node.get("relativeScreenX") ?: throw IOException(
                "JsonParser: Property missing when parsing PointerEngineEventData: 'relativeScreenX'",
            )
            val relativeScreenX = relativeScreenXNode.asDouble()
            val relativeScreenYNode = node.get("relativeScreenY") ?: throw IOException(
                "JsonParser: Property missing when parsing PointerEngineEventData: 'relativeScreenY'",
            )
            val relativeScreenY = relativeScreenYNode.asDouble()
            val screenXNode = node.get("screenX") ?: throw IOException(
                "JsonParser: Property missing when parsing PointerEngineEventData: 'screenX'",
            )
            val screenX = screenXNode.asDouble()
            val screenYNode = node.get("screenY") ?: throw IOException(
                "JsonParser: Property missing when parsing PointerEngineEventData: 'screenY'",
            )
            val screenY = screenYNode.asDouble()
            val targetNode = node.get("target") ?: throw IOException(
                "JsonParser: Property missing when parsing PointerEngineEventData: 'target'",
            )
            // Follows the same present-but-nullable rule as mediaResource: JSON null gives a null
            // target, and an array or a scalar throws.
            val target: EngineEventTargetData? = if (targetNode.isNull) {
                null
            } else if (targetNode is ObjectNode) {
                // The subtype is matched by its exact text. Any value other than the two listed
                // throws rather than falling back to the base target type. An absent objectType
                // is read as the base target type.
                val subtype = targetNode.get("objectType")?.asText() ?: "ENGINE_EVENT_TARGET"
                // A JSON null objectType is not absent; asText gives the text "null", which
                // matches neither branch and throws.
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
            val userGeneratedNode = node.get("userGenerated") ?: throw IOException(
                "JsonParser: Property missing when parsing PointerEngineEventData: 'userGenerated'",
            )
            val userGenerated = userGeneratedNode.asBoolean()
            val isPrimaryNode = node.get("isPrimary") ?: throw IOException(
                "JsonParser: Property missing when parsing PointerEngineEventData: 'isPrimary'",
            )
            val isPrimary = isPrimaryNode.asBoolean()
            val pointerIdNode = node.get("pointerId") ?: throw IOException(
                "JsonParser: Property missing when parsing PointerEngineEventData: 'pointerId'",
            )
            val pointerId = pointerIdNode.asInt()
            val pointerTypeNode = node.get("pointerType") ?: throw IOException(
                "JsonParser: Property missing when parsing PointerEngineEventData: 'pointerType'",
            )
            // asText turns a non-text value into its text form, so 1 becomes "1" and a JSON null
            // becomes "null". No set of allowed pointer types is enforced.
            val pointerType = pointerTypeNode.asText()
            // Named arguments keep each value on the right parameter, even though many
            // neighbouring parameters share the Double and Boolean types.
            return PointerEngineEventData(
                objectType = objectType,
                type = type,
                button = button,
                buttons = buttons,
                clientX = clientX,
                clientY = clientY,
                ctrlKey = ctrlKey,
                mediaResource = mediaResource,
                metaKey = metaKey,
                pageX = pageX,
                pageY = pageY,
                readerDocumentEventState = readerDocumentEventState,
                relativeClientX = relativeClientX,
                relativeClientY = relativeClientY,
                relativeScreenX = relativeScreenX,
                relativeScreenY = relativeScreenY,
                screenX = screenX,
                screenY = screenY,
                target = target,
                userGenerated = userGenerated,
                isPrimary = isPrimary,
                pointerId = pointerId,
                pointerType = pointerType,
            )
        }
    }

    /**
     * Writes only fields. The caller must already have opened the JSON object and must close it
     * afterwards. Calling super first puts the inherited fields before the three pointer fields,
     * and parse reads by key, so that order does not affect reading the output back.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator = generator)

        generator.writeFieldName("isPrimary")
        generator.writeBoolean(isPrimary)

        generator.writeFieldName("pointerId")
        generator.writeNumber(pointerId)

        generator.writeFieldName("pointerType")
        generator.writeString(pointerType)
    }
}
