/*
 * Models the replies that come back over the native bridge for view requests, with one nested
 * subclass per reply kind, each fixing its own type string through the base constructor. Writing
 * goes through serialize, which always calls the parent first and then appends the subclass's own
 * fields. Reading goes through each companion parse, which takes an already-decoded Jackson
 * ObjectNode and rebuilds the matching subclass. Most replies carry no payload, so their parse
 * ignores the node; the five that carry data require their single field, and four of them also
 * check that it is a JSON object before handing it to that type's own parse.
 */
package com.telnetro.nativebridge.message.view

import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.PageProgressionTimelinePositionData
import com.telnetro.readingsystem.base.VisibleContentRectsResultData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import app.manifest.ErrorMessageFormatter
import java.io.IOException

/// The incoming responses for view controller protocol
sealed class ViewIncomingResponse : NativeBridgeMessage {
    /**
     * A reply with no payload: its only content is the type string passed to the base constructor,
     * so serialize adds nothing and parse returns a fresh instance.
     */
    class ApplyTransform : ViewIncomingResponse(
        type = "IViewApplyTransformResponse",
    ) {
        /**
         * This override only forwards to the parent; the class has no fields of its own to write.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        companion object {
            /**
             * The node is not read, so any object, even one with extra fields, parses to the same
             * empty reply, and parsing cannot fail.
             */
            fun parse(node: ObjectNode): ApplyTransform {
                return ApplyTransform()
            }
        }
    }
    /**
     * The locator is required, set once in the constructor and typed as non-null, so every
     * instance has one to write.
     */
    class FetchLocatorFromPageIndex: ViewIncomingResponse {
        val locator: SimpleLocatorData
        constructor(
            locator: SimpleLocatorData,
        ) : super(
            type = "IViewFetchLocatorFromPageIndexResponse",
        ) {
            this.locator = locator
        }

        /**
         * Writes the parent's output first, then a 'locator' field whose object braces are opened
         * and closed here, around SimpleLocatorData.serialize; the run block only groups these
         * steps.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            run {
                generator.writeFieldName("locator")
                generator.writeStartObject()
                locator.serialize(generator)
                generator.writeEndObject()
            }
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): FetchLocatorFromPageIndex {
                // ObjectNode.get returns null only when the key is absent, and the elvis operator
                // turns that into an IOException naming the missing property; an explicit JSON
                // null arrives as a NullNode and is rejected by the type check below.
                val locatorField = node.get("locator")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorFromPageIndex: 'locator'")
                val locator: SimpleLocatorData
                // Only an object is accepted: for example {"locator": "abc"} reaches the else
                // branch and throws with the actual node formatted into the message, while an
                // object goes to SimpleLocatorData.parse, whose own exceptions pass through
                // uncaught.
                when(locatorField) {
                    is ObjectNode -> { locator = SimpleLocatorData.parse(locatorField) }
                    else -> { throw IOException(ErrorMessageFormatter.format("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ", locatorField)) }
                }
                // No further checks on the locator happen here beyond what SimpleLocatorData.parse
                // already did.
                return FetchLocatorFromPageIndex(
                    locator = locator,
                )
            }
        }
    }
    /**
     * Same wire shape and parsing rules as FetchLocatorFromPageIndex; on the wire the two replies
     * differ only by their type string.
     */
    class FetchLocatorFromPosition: ViewIncomingResponse {
        val locator: SimpleLocatorData
        constructor(
            locator: SimpleLocatorData,
        ) : super(
            type = "IViewFetchLocatorFromPositionResponse",
        ) {
            this.locator = locator
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            run {
                generator.writeFieldName("locator")
                generator.writeStartObject()
                locator.serialize(generator)
                generator.writeEndObject()
            }
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): FetchLocatorFromPosition {
                val locatorField = node.get("locator")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorFromPosition: 'locator'")
                val locator: SimpleLocatorData
                when(locatorField) {
                    is ObjectNode -> { locator = SimpleLocatorData.parse(locatorField) }
                    else -> { throw IOException(ErrorMessageFormatter.format("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ", locatorField)) }
                }
                return FetchLocatorFromPosition(
                    locator = locator,
                )
            }
        }
    }
    /**
     * The single required field, 'position', holds a PageProgressionTimelinePositionData and
     * follows the same required-object rules as the locator replies.
     */
    class FetchPositionFromLocator: ViewIncomingResponse {
        val position: PageProgressionTimelinePositionData
        constructor(
            position: PageProgressionTimelinePositionData,
        ) : super(
            type = "IViewFetchPositionFromLocatorResponse",
        ) {
            this.position = position
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            run {
                generator.writeFieldName("position")
                generator.writeStartObject()
                position.serialize(generator)
                generator.writeEndObject()
            }
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): FetchPositionFromLocator {
                // A missing key and a non-object value fail at different points with different
                // messages, which helps tell the two cases apart in logs.
                val positionField = node.get("position")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchPositionFromLocator: 'position'")
                val position: PageProgressionTimelinePositionData
                when(positionField) {
                    is ObjectNode -> { position = PageProgressionTimelinePositionData.parse(positionField) }
                    else -> { throw IOException(ErrorMessageFormatter.format("JsonParser: Expected an object when parsing PageProgressionTimelinePositionData. Actual: ", positionField)) }
                }
                return FetchPositionFromLocator(
                    position = position,
                )
            }
        }
    }
    /**
     * The required 'result' field holds a VisibleContentRectsResultData; serialize and parse
     * follow the same nested-object pattern as the locator replies.
     */
    class FetchRectsForVisibleContent: ViewIncomingResponse {
        val result: VisibleContentRectsResultData
        constructor(
            result: VisibleContentRectsResultData,
        ) : super(
            type = "IViewFetchRectsForVisibleContentResponse",
        ) {
            this.result = result
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            run {
                generator.writeFieldName("result")
                generator.writeStartObject()
                result.serialize(generator)
                generator.writeEndObject()
            }
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): FetchRectsForVisibleContent {
                val resultField = node.get("result")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchRectsForVisibleContent: 'result'")
                val result: VisibleContentRectsResultData
                when(resultField) {
                    is ObjectNode -> { result = VisibleContentRectsResultData.parse(resultField) }
                    else -> { throw IOException(ErrorMessageFormatter.format("JsonParser: Expected an object when parsing VisibleContentRectsResultData. Actual: ", resultField)) }
                }
                return FetchRectsForVisibleContent(
                    result = result,
                )
            }
        }
    }
    /**
     * This and the navigation replies that follow carry no payload; on the wire they differ only
     * in their type string.
     */
    class FocusOnReadingPosition : ViewIncomingResponse(
        type = "IViewFocusOnReadingPositionResponse",
    ) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        companion object {
            fun parse(node: ObjectNode): FocusOnReadingPosition {
                return FocusOnReadingPosition()
            }
        }
    }
    class Goto : ViewIncomingResponse(
        type = "IViewGotoResponse",
    ) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        companion object {
            fun parse(node: ObjectNode): Goto {
                return Goto()
            }
        }
    }
    class GotoStart : ViewIncomingResponse(
        type = "IViewGotoStartResponse",
    ) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        companion object {
            fun parse(node: ObjectNode): GotoStart {
                return GotoStart()
            }
        }
    }
    class Next : ViewIncomingResponse(
        type = "IViewNextResponse",
    ) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        companion object {
            fun parse(node: ObjectNode): Next {
                return Next()
            }
        }
    }
    class Previous : ViewIncomingResponse(
        type = "IViewPreviousResponse",
    ) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        companion object {
            fun parse(node: ObjectNode): Previous {
                return Previous()
            }
        }
    }
    class RemoveActiveTransform : ViewIncomingResponse(
        type = "IViewRemoveActiveTransformResponse",
    ) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        companion object {
            fun parse(node: ObjectNode): RemoveActiveTransform {
                return RemoveActiveTransform()
            }
        }
    }
    class RemoveRenderer : ViewIncomingResponse(
        type = "IViewRemoveRendererResponse",
    ) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        companion object {
            fun parse(node: ObjectNode): RemoveRenderer {
                return RemoveRenderer()
            }
        }
    }
    /**
     * The only reply with a scalar payload: the boolean is written directly with writeBoolean,
     * without object braces.
     */
    class ScrollBy: ViewIncomingResponse {
        val didScroll: Boolean
        constructor(
            didScroll: Boolean,
        ) : super(
            type = "IViewScrollByResponse",
        ) {
            this.didScroll = didScroll
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            run {
                generator.writeFieldName("didScroll")
                generator.writeBoolean(didScroll)
            }
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): ScrollBy {
                // A missing 'didScroll' key still throws, so the field stays required even though
                // its value is not type-checked.
                val didScrollField = node.get("didScroll")
                    ?: throw IOException("JsonParser: Property missing when parsing ScrollBy: 'didScroll'")
                // Jackson's asBoolean converts instead of validating: a nonzero number or the text
                // "true" gives true, while a JSON null or text such as "yes" gives false, so
                // {"didScroll": 1} parses as true without error.
                val didScroll: Boolean = didScrollField.asBoolean()
                return ScrollBy(
                    didScroll = didScroll,
                )
            }
        }
    }
    class SetContentSelection : ViewIncomingResponse(
        type = "IViewSetContentSelectionResponse",
    ) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        companion object {
            fun parse(node: ObjectNode): SetContentSelection {
                return SetContentSelection()
            }
        }
    }
    /**
     * Each zoom reply from here on carries no payload, so its parse ignores the node and always
     * succeeds.
     */
    class ZoomToClientPosition : ViewIncomingResponse(
        type = "IViewZoomToClientPositionResponse",
    ) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        companion object {
            fun parse(node: ObjectNode): ZoomToClientPosition {
                return ZoomToClientPosition()
            }
        }
    }
    class ZoomToClientRect : ViewIncomingResponse(
        type = "IViewZoomToClientRectResponse",
    ) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        companion object {
            fun parse(node: ObjectNode): ZoomToClientRect {
                return ZoomToClientRect()
            }
        }
    }
    class ZoomToEventPosition : ViewIncomingResponse(
        type = "IViewZoomToEventPositionResponse",
    ) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        companion object {
            fun parse(node: ObjectNode): ZoomToEventPosition {
                return ZoomToEventPosition()
            }
        }
    }
    class ZoomToPublicationViewportPosition : ViewIncomingResponse(
        type = "IViewZoomToPublicationViewportPositionResponse",
    ) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        companion object {
            fun parse(node: ObjectNode): ZoomToPublicationViewportPosition {
                return ZoomToPublicationViewportPosition()
            }
        }
    }
    class ZoomToPublicationViewportRect : ViewIncomingResponse(
        type = "IViewZoomToPublicationViewportRectResponse",
    ) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        companion object {
            fun parse(node: ObjectNode): ZoomToPublicationViewportRect {
                return ZoomToPublicationViewportRect()
            }
        }
    }
    /**
     * Every nested subclass passes its fixed type string here, and it goes unchanged to
     * NativeBridgeMessage; because the class is sealed, only the subclasses in this file can call
     * it.
     */
    constructor(
        type: String,
    ) : super(
        type = type,
    ) {
    }

    /**
     * Adds nothing at this level, so whatever NativeBridgeMessage writes comes first in every
     * subclass's output, since each override calls super before writing its own fields.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }
}
