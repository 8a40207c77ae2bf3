package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * A mouse engine event is emitted when a mouse event is captured by the reader view.
 *
 * @param `objectType` Denotes the object subtype to support having multiple object types with different
 * properties in the same array.
 * @param `type` Denotes the event type.
 * @param `button` Denotes what type of mouse button the event was triggered from.
 * @param `buttons` Denotes the current mouse buttons pressed.
 * @param `clientX` Denotes the x value relative to the reader view.
 * @param `clientY` Denotes the y value relative to the reader view
 * @param `ctrlKey` Denotes if the ctrl key is pressed.
 * @param `mediaResource` Denotes if the engine event has occurred inside of a media resource (audio/video element).
 * @param `metaKey` Denotes if the meta key is pressed.
 * @param `pageX` Denotes the x value relative to the document.
 * @param `pageY` Denotes the y value relative to the document.
 * @param `readerDocumentEventState` Denotes state information from the Reader document presented in the reader view at the time when the event occurred.
 * @param `relativeClientX` Denotes the x value in the coordinates space of the turn page that the event was triggered from.
 * @param `relativeClientY` Denotes the y value in the coordinates space of the turn page that the event was triggered from.
 * @param `relativeScreenX` Denotes the x value in the coordinates space of the screen.
 * @param `relativeScreenY` Denotes the y value in the coordinates space of the screen.
 * @param `screenX` Denotes the x value relative to the screen.
 * @param `screenY` Denotes the y value relative to the screen.
 * @param `target` Denotes the target of the event.
 * @param `userGenerated` Denotes if the mouse event was a user-generated event.
 */
public open class MouseEngineEventData constructor(
    `objectType`: EngineEventDataObjectType = EngineEventDataObjectType.MOUSE_ENGINE_EVENT,
    `type`: EngineEventDataType,
    public val button: Int,
    public val buttons: Int,
    public val clientX: Double,
    public val clientY: Double,
    public val ctrlKey: Boolean,
    public val mediaResource: EngineEventMediaResourceData?,
    public val metaKey: Boolean,
    public val pageX: Double,
    public val pageY: Double,
    public val readerDocumentEventState: ReaderDocumentEventState,
    public val relativeClientX: Double,
    public val relativeClientY: Double,
    public val relativeScreenX: Double,
    public val relativeScreenY: Double,
    public val screenX: Double,
    public val screenY: Double,
    public val target: EngineEventTargetData?,
    public val userGenerated: Boolean,
) : ReaderViewEngineEventData(objectType, type) {
    /**
     * Writes into a JSON object the caller has already started. The base-class fields go first,
     * then this class's fields. No start or end object is written here.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)

        generator.writeFieldName("button")
        generator.writeNumber(button)

        generator.writeFieldName("buttons")
        generator.writeNumber(buttons)

        generator.writeFieldName("clientX")
        generator.writeNumber(clientX)

        generator.writeFieldName("clientY")
        generator.writeNumber(clientY)

        generator.writeFieldName("ctrlKey")
        generator.writeBoolean(ctrlKey)

        // A null mediaResource is written as an explicit JSON null rather than left out, because
        // parse requires the key to be present.
        if (mediaResource != null) {
            generator.writeFieldName("mediaResource")
            // The nested object's braces are written here because mediaResource.serialize only
            // writes fields, like this method.
            generator.writeStartObject()
            mediaResource.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("mediaResource")
        }

        generator.writeFieldName("metaKey")
        generator.writeBoolean(metaKey)

        generator.writeFieldName("pageX")
        generator.writeNumber(pageX)

        generator.writeFieldName("pageY")
        generator.writeNumber(pageY)

        // No start or end object is written around readerDocumentEventState, unlike mediaResource
        // and target, so its own serialize must write the whole value.
        generator.writeFieldName("readerDocumentEventState")
        readerDocumentEventState.serialize(generator)

        generator.writeFieldName("relativeClientX")
        generator.writeNumber(relativeClientX)

        generator.writeFieldName("relativeClientY")
        generator.writeNumber(relativeClientY)

        generator.writeFieldName("relativeScreenX")
        generator.writeNumber(relativeScreenX)

        generator.writeFieldName("relativeScreenY")
        generator.writeNumber(relativeScreenY)

        generator.writeFieldName("screenX")
        generator.writeNumber(screenX)

        generator.writeFieldName("screenY")
        generator.writeNumber(screenY)

        // Same rule as mediaResource: a null target is still written, as an explicit JSON null.
        if (target != null) {
            generator.writeFieldName("target")
            generator.writeStartObject()
            target.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("target")
        }

        generator.writeFieldName("userGenerated")
        generator.writeBoolean(userGenerated)
    }

    public companion object {
        /**
         * Every property except objectType must be present, and a missing one throws an
         * IOException naming it. The order of the checks only decides which missing property is
         * reported first.
         */
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): MouseEngineEventData {
            // If objectType is absent, it defaults to MOUSE_ENGINE_EVENT, matching the constructor
            // default.
            val `objectType` = node.get("objectType")?.let { EngineEventDataObjectType.parse(it) } ?: EngineEventDataObjectType.MOUSE_ENGINE_EVENT

            val `type` = node.get("type")?.let { EngineEventDataType.parse(it) }
            if (`type` == null) {
                throw IOException("""JsonParser: Property missing when parsing MouseEngineEventData: 'type'""")
            }

            // Only a missing key is rejected. A present key holding JSON null or non-numeric text
            // is accepted, because Jackson's asInt yields 0 for it. asDouble and asBoolean below
            // behave the same way, yielding 0.0 and false.
            val `button` = node.get("button")?.asInt()
            if (`button` == null) {
                throw IOException("""JsonParser: Property missing when parsing MouseEngineEventData: 'button'""")
            }

            val `buttons` = node.get("buttons")?.asInt()
            if (`buttons` == null) {
                throw IOException("""JsonParser: Property missing when parsing MouseEngineEventData: 'buttons'""")
            }

            val `clientX` = node.get("clientX")?.asDouble()
            if (`clientX` == null) {
                throw IOException("""JsonParser: Property missing when parsing MouseEngineEventData: 'clientX'""")
            }

            val `clientY` = node.get("clientY")?.asDouble()
            if (`clientY` == null) {
                throw IOException("""JsonParser: Property missing when parsing MouseEngineEventData: 'clientY'""")
            }

            val `ctrlKey` = node.get("ctrlKey")?.asBoolean()
            if (`ctrlKey` == null) {
                throw IOException("""JsonParser: Property missing when parsing MouseEngineEventData: 'ctrlKey'""")
            }

            // The key must exist, but JSON null is accepted and becomes null. Any other non-object
            // value throws, which mirrors how serialize writes this field.
            val `mediaResource` = (node.get("mediaResource") ?: throw IOException("""JsonParser: Property missing when parsing MouseEngineEventData: 'mediaResource'""")).let { if (it.isNull) { null } else { if (it is ObjectNode) { EngineEventMediaResourceData.parse(it) } else { throw IOException("""JsonParser: Expected an object when parsing EngineEventMediaResourceData. Actual: $it""") } } }

            val `metaKey` = node.get("metaKey")?.asBoolean()
            if (`metaKey` == null) {
                throw IOException("""JsonParser: Property missing when parsing MouseEngineEventData: 'metaKey'""")
            }

            val `pageX` = node.get("pageX")?.asDouble()
            if (`pageX` == null) {
                throw IOException("""JsonParser: Property missing when parsing MouseEngineEventData: 'pageX'""")
            }

            val `pageY` = node.get("pageY")?.asDouble()
            if (`pageY` == null) {
                throw IOException("""JsonParser: Property missing when parsing MouseEngineEventData: 'pageY'""")
            }

            // The node is passed to ReaderDocumentEventState.parse without an object check, so
            // that parser decides which shapes it accepts.
            val `readerDocumentEventState` = node.get("readerDocumentEventState")?.let { ReaderDocumentEventState.parse(it) }
            if (`readerDocumentEventState` == null) {
                throw IOException("""JsonParser: Property missing when parsing MouseEngineEventData: 'readerDocumentEventState'""")
            }

            val `relativeClientX` = node.get("relativeClientX")?.asDouble()
            if (`relativeClientX` == null) {
                throw IOException("""JsonParser: Property missing when parsing MouseEngineEventData: 'relativeClientX'""")
            }

            val `relativeClientY` = node.get("relativeClientY")?.asDouble()
            if (`relativeClientY` == null) {
                throw IOException("""JsonParser: Property missing when parsing MouseEngineEventData: 'relativeClientY'""")
            }

            val `relativeScreenX` = node.get("relativeScreenX")?.asDouble()
            if (`relativeScreenX` == null) {
                throw IOException("""JsonParser: Property missing when parsing MouseEngineEventData: 'relativeScreenX'""")
            }

            val `relativeScreenY` = node.get("relativeScreenY")?.asDouble()
            if (`relativeScreenY` == null) {
                throw IOException("""JsonParser: Property missing when parsing MouseEngineEventData: 'relativeScreenY'""")
            }

            val `screenX` = node.get("screenX")?.asDouble()
            if (`screenX` == null) {
                throw IOException("""JsonParser: Property missing when parsing MouseEngineEventData: 'screenX'""")
            }

            val `screenY` = node.get("screenY")?.asDouble()
            if (`screenY` == null) {
                throw IOException("""JsonParser: Property missing when parsing MouseEngineEventData: 'screenY'""")
            }

            // The subtype is chosen from the nested objectType. "ENGINE_EVENT_TARGET" gives
            // EngineEventTargetData and "SYNC_MEDIA_SEGMENT_TARGET" gives
            // SyncMediaSegmentTargetData; any other value throws. A new target subtype needs its
            // own branch here.
            val `target` = (node.get("target") ?: throw IOException("""JsonParser: Property missing when parsing MouseEngineEventData: 'target'""")).let { if (it.isNull) { null } else { if (it is ObjectNode) { val objectTypeField = it.get("objectType")?.asText() ?: "ENGINE_EVENT_TARGET"; when (objectTypeField) { "ENGINE_EVENT_TARGET" -> EngineEventTargetData.parse(it); "SYNC_MEDIA_SEGMENT_TARGET" -> SyncMediaSegmentTargetData.parse(it); else -> throw IOException("""JsonParser: Unknown subtype value when parsing EngineEventTargetData: '$objectTypeField'""") } } else { throw IOException("""JsonParser: Expected an object when parsing EngineEventTargetData. Actual: $it""") } } }

            val `userGenerated` = node.get("userGenerated")?.asBoolean()
            if (`userGenerated` == null) {
                throw IOException("""JsonParser: Property missing when parsing MouseEngineEventData: 'userGenerated'""")
            }

            // The arguments are positional, so they must stay in the constructor's parameter
            // order. Many of them share the Double type, so a swap would still compile.
            return MouseEngineEventData(
                `objectType`,
                type,
                button,
                buttons,
                clientX,
                clientY,
                ctrlKey,
                mediaResource,
                metaKey,
                pageX,
                pageY,
                readerDocumentEventState,
                relativeClientX,
                relativeClientY,
                relativeScreenX,
                relativeScreenY,
                screenX,
                screenY,
                target,
                userGenerated,
            )
        }
    }
}
