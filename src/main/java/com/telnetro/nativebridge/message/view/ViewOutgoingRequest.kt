/*
 * Defines the view requests that travel over the native bridge, each a NativeBridgeMessage
 * subclass with a fixed type string, plus a way to write each one to JSON with a Jackson
 * JsonGenerator and rebuild it from a Jackson ObjectNode. Writing runs through serialize: every
 * subclass calls super.serialize first and then writes its own fields by name. Nested values are
 * wrapped here in writeStartObject and writeEndObject, so their own serialize methods write fields
 * only. Reading runs through each companion parse, which looks fields up by name, throws
 * IOException when a required field is missing or a nested value is not a JSON object, and calls
 * the nested type's parse. Optional fields are left out when null, while nullable-but-required
 * fields are written as an explicit JSON null, and parse mirrors that split.
 */
package com.telnetro.nativebridge.message.view

import com.telnetro.core.base.Length
import com.telnetro.core.base.LengthUnit
import com.telnetro.core.base.Rect
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.readingsystem.base.FocusOnReadingPositionOptions
import com.telnetro.readingsystem.base.MouseEngineEventData
import com.telnetro.readingsystem.base.PageProgressionTimelinePositionData
import com.telnetro.readingsystem.base.ReaderViewGotoOptions
import com.telnetro.readingsystem.base.TransformAnimationOptions
import com.telnetro.readingsystem.base.TransformData
import com.telnetro.readingsystem.base.TransformRectZoomOptions
import com.telnetro.readingsystem.base.VisibleContentRectsOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * The private constructor lets only the classes nested here extend this type, so the set of view
 * request kinds is fixed by this file. The string each subclass passes up is its wire type name
 * and is handed to NativeBridgeMessage unchanged.
 */
public abstract class ViewOutgoingRequest private constructor(type: String) : NativeBridgeMessage(type) {

    /**
     * Only delegates to the base message. Every subclass calls this before writing its own fields,
     * so whatever the base writes comes ahead of the subclass fields in the output.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * Request carrying a transform to apply. transformData may be null but is still sent as a key,
     * and animationOptions may be left out entirely.
     */
    public class ApplyTransform(
        public val transformData: TransformData?,
        public val animationOptions: TransformAnimationOptions? = null,
    ) : ViewOutgoingRequest("IViewApplyTransformRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            // A null transformData is written as "transformData": null rather than omitted. parse
            // demands the key, so dropping it here would make a round trip fail with a
            // missing-property error.
            if (transformData != null) {
                generator.writeFieldName("transformData")
                generator.writeStartObject()
                transformData.serialize(generator)
                generator.writeEndObject()
            } else {
                generator.writeNullField("transformData")
            }

            // Unlike transformData, a null animationOptions writes nothing. parse treats a missing
            // key as null, so the two sides agree.
            if (animationOptions != null) {
                generator.writeFieldName("animationOptions")
                generator.writeStartObject()
                animationOptions.serialize(generator)
                generator.writeEndObject()
            }
        }

        public companion object {
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): ApplyTransform {
                // A missing key and a JSON null are handled differently. The missing key throws,
                // while {"transformData": null} yields a request with transformData set to null.
                val transformData: TransformData?
                val transformDataNode = node.get("transformData")
                    ?: throw IOException("JsonParser: Property missing when parsing ApplyTransform: 'transformData'")

                if (transformDataNode.isNull) {
                    transformData = null
                } else {
                    // Any non-null value that is not an object is rejected, for example
                    // "transformData": 5 or a JSON array.
                    transformData = if (transformDataNode is ObjectNode) {
                        TransformData.parse(transformDataNode)
                    } else {
                        throw IOException("JsonParser: Expected an object when parsing TransformData. Actual: $transformDataNode")
                    }
                }

                // The let block runs only when the key exists. An explicit "animationOptions":
                // null is stored by Jackson as a NullNode, not an ObjectNode, so it reaches the
                // throw. Only an absent key gives null here.
                val animationOptions: TransformAnimationOptions? = node.get("animationOptions")?.let {
                    if (it is ObjectNode) {
                        TransformAnimationOptions.parse(it)
                    } else {
                        throw IOException("JsonParser: Expected an object when parsing TransformAnimationOptions. Actual: $it")
                    }
                }

                return ApplyTransform(transformData, animationOptions)
            }
        }
    }

    /**
     * Request for the locator of a page, identified by its page index.
     */
    public class FetchLocatorFromPageIndex(public val pageIndex: Int) : ViewOutgoingRequest("IViewFetchLocatorFromPageIndexRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("pageIndex")
            // Written as a JSON integer under "pageIndex", which parse reads back with asInt.
            generator.writeNumber(pageIndex)
        }

        public companion object {
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): FetchLocatorFromPageIndex {
                val pageIndexNode = node.get("pageIndex")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorFromPageIndex: 'pageIndex'")
                // asInt does no type check. A number such as 3.7 is truncated to 3, a numeric
                // string such as "12" becomes 12, and a non-numeric string or a JSON null becomes
                // 0 without any error.
                val pageIndex: Int = pageIndexNode.asInt()
                return FetchLocatorFromPageIndex(pageIndex)
            }
        }
    }

    /**
     * Request for the locator at a page progression timeline position. The position is required
     * and is never null.
     */
    public class FetchLocatorFromPosition(public val position: PageProgressionTimelinePositionData) : ViewOutgoingRequest("IViewFetchLocatorFromPositionRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("position")
            generator.writeStartObject()
            position.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): FetchLocatorFromPosition {
                val positionNode = node.get("position")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorFromPosition: 'position'")
                // The position must be a JSON object. Its fields are read by
                // PageProgressionTimelinePositionData.parse.
                val position: PageProgressionTimelinePositionData = if (positionNode is ObjectNode) {
                    PageProgressionTimelinePositionData.parse(positionNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing PageProgressionTimelinePositionData. Actual: $positionNode")
                }

                return FetchLocatorFromPosition(position)
            }
        }
    }

    /**
     * Request for the timeline position of a location. The location is a WebClientLocation, and
     * parse picks its subtype from the location's "type" field.
     */
    public class FetchPositionFromLocator(public val location: WebClientLocation) : ViewOutgoingRequest("IViewFetchPositionFromLocatorRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("location")
            generator.writeStartObject()
            location.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): FetchPositionFromLocator {
                val locationNode = node.get("location")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchPositionFromLocator: 'location'")
                val location: WebClientLocation = if (locationNode is ObjectNode) {
                    // The subtype is chosen by the string in "type": "LOCATOR" builds a
                    // WebClientLocation.Locator and "NAVIGATION_ITEM" builds a
                    // WebClientLocation.NavigationItem. Any other value throws, and so does a
                    // missing "type". A JSON null type reads as the text "null" and fails as an
                    // unknown subtype. GoTo.parse repeats this dispatch, so a new subtype has to
                    // be added in both places.
                    when (val type = locationNode.get("type")?.asText() ?: throw IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")) {
                        "LOCATOR" -> WebClientLocation.Locator.parse(locationNode)
                        "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(locationNode)
                        else -> throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '$type'")
                    }
                } else {
                    throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: $locationNode")
                }

                return FetchPositionFromLocator(location)
            }
        }
    }

    /**
     * Request for the rects of visible content on one page. The locator may be null but is always
     * sent, and options are required.
     */
    public class FetchRectsForVisibleContent(
        public val visiblePageId: Int,
        public val locator: SimpleLocatorData?,
        public val options: VisibleContentRectsOptions,
    ) : ViewOutgoingRequest("IViewFetchRectsForVisibleContentRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            // The page id is written first as a plain JSON integer. parse reads it back with
            // asInt, with the same lenient conversion as pageIndex.
            generator.writeFieldName("visiblePageId")
            generator.writeNumber(visiblePageId)

            // A null locator is written as an explicit JSON null because parse requires the
            // "locator" key to be present.
            if (locator != null) {
                generator.writeFieldName("locator")
                generator.writeStartObject()
                locator.serialize(generator)
                generator.writeEndObject()
            } else {
                generator.writeNullField("locator")
            }

            generator.writeFieldName("options")
            generator.writeStartObject()
            options.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): FetchRectsForVisibleContent {
                val visiblePageIdNode = node.get("visiblePageId")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchRectsForVisibleContent: 'visiblePageId'")
                val visiblePageId: Int = visiblePageIdNode.asInt()

                // The key must exist, but its value may be null. {"locator": null} gives a null
                // locator, while leaving the key out throws.
                val locatorNode = node.get("locator")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchRectsForVisibleContent: 'locator'")
                val locator: SimpleLocatorData?
                if (locatorNode.isNull) {
                    locator = null
                } else {
                    locator = if (locatorNode is ObjectNode) {
                        SimpleLocatorData.parse(locatorNode)
                    } else {
                        throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $locatorNode")
                    }
                }

                // Unlike locator, options may be neither missing nor null. A JSON null here is not
                // an ObjectNode and is rejected.
                val optionsNode = node.get("options")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchRectsForVisibleContent: 'options'")
                val options: VisibleContentRectsOptions = if (optionsNode is ObjectNode) {
                    VisibleContentRectsOptions.parse(optionsNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing VisibleContentRectsOptions. Actual: $optionsNode")
                }

                return FetchRectsForVisibleContent(visiblePageId, locator, options)
            }
        }
    }

    /**
     * Request to focus the view on a reading position. It carries only the required options
     * object.
     */
    public class FocusOnReadingPosition(public val options: FocusOnReadingPositionOptions) : ViewOutgoingRequest("IViewFocusOnReadingPositionRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("options")
            generator.writeStartObject()
            options.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): FocusOnReadingPosition {
                val optionsNode = node.get("options")
                    ?: throw IOException("JsonParser: Property missing when parsing FocusOnReadingPosition: 'options'")
                // Any non-object value, including JSON null, throws before
                // FocusOnReadingPositionOptions.parse is reached.
                val options: FocusOnReadingPositionOptions = if (optionsNode is ObjectNode) {
                    FocusOnReadingPositionOptions.parse(optionsNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing FocusOnReadingPositionOptions. Actual: $optionsNode")
                }

                return FocusOnReadingPosition(options)
            }
        }
    }

    /**
     * Request to navigate to a location with navigation options. Both fields are required and are
     * written in the order location, then options.
     */
    public class GoTo(
        public val location: WebClientLocation,
        public val options: ReaderViewGotoOptions,
    ) : ViewOutgoingRequest("IViewGoToRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("location")
            generator.writeStartObject()
            // The location is wrapped in a JSON object here. Whatever field parse later uses to
            // pick the subtype ("type") has to come from the location's own serialize.
            location.serialize(generator)
            generator.writeEndObject()

            generator.writeFieldName("options")
            generator.writeStartObject()
            options.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): GoTo {
                val locationNode = node.get("location")
                    ?: throw IOException("JsonParser: Property missing when parsing GoTo: 'location'")
                // Same LOCATOR / NAVIGATION_ITEM dispatch as FetchPositionFromLocator.parse. An
                // unknown or missing type throws IOException.
                val location: WebClientLocation = if (locationNode is ObjectNode) {
                    when (val type = locationNode.get("type")?.asText() ?: throw IOException("JsonParser: Property missing when parsing WebClientLocation: 'type'")) {
                        "LOCATOR" -> WebClientLocation.Locator.parse(locationNode)
                        "NAVIGATION_ITEM" -> WebClientLocation.NavigationItem.parse(locationNode)
                        else -> throw IOException("JsonParser: Unknown subtype value when parsing WebClientLocation: '$type'")
                    }
                } else {
                    throw IOException("JsonParser: Expected an object when parsing WebClientLocation. Actual: $locationNode")
                }

                val optionsNode = node.get("options")
                    ?: throw IOException("JsonParser: Property missing when parsing GoTo: 'options'")
                // Options are required. A missing key or a non-object value throws.
                val options: ReaderViewGotoOptions = if (optionsNode is ObjectNode) {
                    ReaderViewGotoOptions.parse(optionsNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing ReaderViewGotoOptions. Actual: $optionsNode")
                }

                return GoTo(location, options)
            }
        }
    }

    /**
     * Request with no payload of its own. Only what the base message writes goes on the wire.
     */
    public class GoToStart() : ViewOutgoingRequest("IViewGoToStartRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        public companion object {
            /**
             * The node is ignored because there are no fields to read. The method cannot fail, so
             * it declares no IOException.
             */
            public fun parse(@Suppress("UNUSED_PARAMETER") node: ObjectNode): GoToStart {
                return GoToStart()
            }
        }
    }

    /**
     * Payload-free request. Like GoToStart, it is fully described by its type string.
     */
    public class Next() : ViewOutgoingRequest("IViewNextRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        public companion object {
            /**
             * Builds a new instance regardless of the node's content.
             */
            public fun parse(@Suppress("UNUSED_PARAMETER") node: ObjectNode): Next {
                return Next()
            }
        }
    }

    /**
     * Payload-free request, the counterpart of Next.
     */
    public class Previous() : ViewOutgoingRequest("IViewPreviousRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        public companion object {
            /**
             * Builds a new instance regardless of the node's content.
             */
            public fun parse(@Suppress("UNUSED_PARAMETER") node: ObjectNode): Previous {
                return Previous()
            }
        }
    }

    /**
     * Request to remove the active transform. An optional animationOptions object may be attached.
     */
    public class RemoveActiveTransform(public val animationOptions: TransformAnimationOptions? = null) : ViewOutgoingRequest("IViewRemoveActiveTransformRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            // When animationOptions is null, the request has no fields beyond those the base
            // writes.
            if (animationOptions != null) {
                generator.writeFieldName("animationOptions")
                generator.writeStartObject()
                animationOptions.serialize(generator)
                generator.writeEndObject()
            }
        }

        public companion object {
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): RemoveActiveTransform {
                // An absent key gives null. An explicit JSON null or any other non-object value
                // throws.
                val animationOptions: TransformAnimationOptions? = node.get("animationOptions")?.let {
                    if (it is ObjectNode) {
                        TransformAnimationOptions.parse(it)
                    } else {
                        throw IOException("JsonParser: Expected an object when parsing TransformAnimationOptions. Actual: $it")
                    }
                }

                return RemoveActiveTransform(animationOptions)
            }
        }
    }

    /**
     * Request to scroll by a Length. The Length is sent as a nested object.
     */
    public class ScrollBy(public val length: Length) : ViewOutgoingRequest("IViewScrollByRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("length")
            generator.writeStartObject()
            length.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): ScrollBy {
                val lengthNode = node.get("length")
                    ?: throw IOException("JsonParser: Property missing when parsing ScrollBy: 'length'")
                // The length must be an object. Its fields are read by Length.parse.
                val length: Length = if (lengthNode is ObjectNode) {
                    Length.parse(lengthNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing Length. Actual: $lengthNode")
                }

                return ScrollBy(length)
            }
        }
    }

    /**
     * Request to set the content selection on a page. Unlike FetchRectsForVisibleContent, the
     * locator here is required and non-null.
     */
    public class SetContentSelection(public val visiblePageId: Int, public val locator: SimpleLocatorData) : ViewOutgoingRequest("IViewSetContentSelectionRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            // Written in the order visiblePageId, then locator. parse looks fields up by name, so
            // this order is not needed for reading.
            generator.writeFieldName("visiblePageId")
            generator.writeNumber(visiblePageId)
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): SetContentSelection {
                val visiblePageIdNode = node.get("visiblePageId")
                    ?: throw IOException("JsonParser: Property missing when parsing SetContentSelection: 'visiblePageId'")
                // asInt converts leniently. A non-numeric value gives page id 0 instead of an
                // error.
                val visiblePageId: Int = visiblePageIdNode.asInt()

                val locatorNode = node.get("locator")
                    ?: throw IOException("JsonParser: Property missing when parsing SetContentSelection: 'locator'")
                // A JSON null locator is rejected here, whereas FetchRectsForVisibleContent.parse
                // accepts it.
                val locator: SimpleLocatorData = if (locatorNode is ObjectNode) {
                    SimpleLocatorData.parse(locatorNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $locatorNode")
                }

                return SetContentSelection(visiblePageId, locator)
            }
        }
    }

    /**
     * Request to zoom to a point given in client coordinates at a given scale, with optional
     * animation.
     */
    public class ZoomToClientPosition(
        public val clientX: Double,
        public val clientY: Double,
        public val scale: Double,
        public val animationOptions: TransformAnimationOptions? = null,
    ) : ViewOutgoingRequest("IViewZoomToClientPositionRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            // The three numbers are written as JSON numbers, in the order clientX, clientY, scale.
            generator.writeFieldName("clientX")
            generator.writeNumber(clientX)

            generator.writeFieldName("clientY")
            generator.writeNumber(clientY)

            generator.writeFieldName("scale")
            generator.writeNumber(scale)

            if (animationOptions != null) {
                generator.writeFieldName("animationOptions")
                generator.writeStartObject()
                animationOptions.serialize(generator)
                generator.writeEndObject()
            }
        }

        public companion object {
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): ZoomToClientPosition {
                val clientXNode = node.get("clientX")
                    ?: throw IOException("JsonParser: Property missing when parsing ZoomToClientPosition: 'clientX'")
                // asDouble converts leniently. An integer 10 becomes 10.0, the string "1.5"
                // becomes 1.5, and a non-numeric string or JSON null becomes 0.0 without an error.
                val clientX: Double = clientXNode.asDouble()

                val clientYNode = node.get("clientY")
                    ?: throw IOException("JsonParser: Property missing when parsing ZoomToClientPosition: 'clientY'")
                val clientY: Double = clientYNode.asDouble()

                val scaleNode = node.get("scale")
                    ?: throw IOException("JsonParser: Property missing when parsing ZoomToClientPosition: 'scale'")
                // A scale given as a non-numeric value parses as 0.0. It is passed on without any
                // range check.
                val scale: Double = scaleNode.asDouble()

                val animationOptions: TransformAnimationOptions? = node.get("animationOptions")?.let {
                    if (it is ObjectNode) {
                        TransformAnimationOptions.parse(it)
                    } else {
                        throw IOException("JsonParser: Expected an object when parsing TransformAnimationOptions. Actual: $it")
                    }
                }

                return ZoomToClientPosition(clientX, clientY, scale, animationOptions)
            }
        }
    }

    /**
     * Request to zoom to a rect in client coordinates. Here options are optional and left out when
     * null.
     */
    public class ZoomToClientRect(
        public val rect: Rect,
        public val options: TransformRectZoomOptions? = null,
    ) : ViewOutgoingRequest("IViewZoomToClientRectRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("rect")
            generator.writeStartObject()
            rect.serialize(generator)
            generator.writeEndObject()

            // A null options writes nothing, which matches parse treating an absent "options" key
            // as null.
            if (options != null) {
                generator.writeFieldName("options")
                generator.writeStartObject()
                options.serialize(generator)
                generator.writeEndObject()
            }
        }

        public companion object {
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): ZoomToClientRect {
                val rectNode = node.get("rect")
                    ?: throw IOException("JsonParser: Property missing when parsing ZoomToClientRect: 'rect'")
                val rect: Rect = if (rectNode is ObjectNode) {
                    Rect.parse(rectNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing Rect. Actual: $rectNode")
                }

                // An absent key gives null. An explicit JSON null is a NullNode and is rejected as
                // not an object.
                val options: TransformRectZoomOptions? = node.get("options")?.let {
                    if (it is ObjectNode) {
                        TransformRectZoomOptions.parse(it)
                    } else {
                        throw IOException("JsonParser: Expected an object when parsing TransformRectZoomOptions. Actual: $it")
                    }
                }

                return ZoomToClientRect(rect, options)
            }
        }
    }

    /**
     * Request to zoom at the position carried by mouse event data, at a given scale, with optional
     * animation.
     */
    public class ZoomToEventPosition(
        public val eventData: MouseEngineEventData,
        public val scale: Double,
        public val animationOptions: TransformAnimationOptions? = null,
    ) : ViewOutgoingRequest("IViewZoomToEventPositionRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("eventData")
            generator.writeStartObject()
            eventData.serialize(generator)
            generator.writeEndObject()

            // Scale follows the nested eventData object as a plain JSON number.
            generator.writeFieldName("scale")
            generator.writeNumber(scale)

            if (animationOptions != null) {
                generator.writeFieldName("animationOptions")
                generator.writeStartObject()
                animationOptions.serialize(generator)
                generator.writeEndObject()
            }
        }

        public companion object {
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): ZoomToEventPosition {
                val eventDataNode = node.get("eventData")
                    ?: throw IOException("JsonParser: Property missing when parsing ZoomToEventPosition: 'eventData'")
                // The event data must be an object. Its fields are read by
                // MouseEngineEventData.parse.
                val eventData: MouseEngineEventData = if (eventDataNode is ObjectNode) {
                    MouseEngineEventData.parse(eventDataNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing MouseEngineEventData. Actual: $eventDataNode")
                }

                val scaleNode = node.get("scale")
                    ?: throw IOException("JsonParser: Property missing when parsing ZoomToEventPosition: 'scale'")
                // Converted with asDouble, so a non-numeric scale becomes 0.0.
                val scale: Double = scaleNode.asDouble()

                val animationOptions: TransformAnimationOptions? = node.get("animationOptions")?.let {
                    if (it is ObjectNode) {
                        TransformAnimationOptions.parse(it)
                    } else {
                        throw IOException("JsonParser: Expected an object when parsing TransformAnimationOptions. Actual: $it")
                    }
                }

                return ZoomToEventPosition(eventData, scale, animationOptions)
            }
        }
    }

    /**
     * Request to zoom to a point in publication viewport coordinates. Each coordinate is a Length
     * object rather than a number.
     */
    public class ZoomToPublicationViewportPosition(
        public val x: Length,
        public val y: Length,
        public val scale: Double,
        public val animationOptions: TransformAnimationOptions? = null,
    ) : ViewOutgoingRequest("IViewZoomToPublicationViewportPositionRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            // x and y are each wrapped in their own JSON object, then scale follows as a plain
            // number.
            generator.writeFieldName("x")
            generator.writeStartObject()
            x.serialize(generator)
            generator.writeEndObject()

            generator.writeFieldName("y")
            generator.writeStartObject()
            y.serialize(generator)
            generator.writeEndObject()

            generator.writeFieldName("scale")
            generator.writeNumber(scale)

            if (animationOptions != null) {
                generator.writeFieldName("animationOptions")
                generator.writeStartObject()
                animationOptions.serialize(generator)
                generator.writeEndObject()
            }
        }

        public companion object {
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): ZoomToPublicationViewportPosition {
                val xNode = node.get("x")
                    ?: throw IOException("JsonParser: Property missing when parsing ZoomToPublicationViewportPosition: 'x'")
                // x and y are parsed separately, and each must be an object. Either one missing
                // throws with its own field name in the message.
                val x: Length = if (xNode is ObjectNode) {
                    Length.parse(xNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing Length. Actual: $xNode")
                }

                val yNode = node.get("y")
                    ?: throw IOException("JsonParser: Property missing when parsing ZoomToPublicationViewportPosition: 'y'")
                val y: Length = if (yNode is ObjectNode) {
                    Length.parse(yNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing Length. Actual: $yNode")
                }

                val scaleNode = node.get("scale")
                    ?: throw IOException("JsonParser: Property missing when parsing ZoomToPublicationViewportPosition: 'scale'")
                // Converted with asDouble, so a non-numeric scale becomes 0.0.
                val scale: Double = scaleNode.asDouble()

                val animationOptions: TransformAnimationOptions? = node.get("animationOptions")?.let {
                    if (it is ObjectNode) {
                        TransformAnimationOptions.parse(it)
                    } else {
                        throw IOException("JsonParser: Expected an object when parsing TransformAnimationOptions. Actual: $it")
                    }
                }

                return ZoomToPublicationViewportPosition(x, y, scale, animationOptions)
            }
        }
    }

    /**
     * Request to zoom to a rect in publication viewport coordinates with an explicit unit. Options
     * are required here, unlike in ZoomToClientRect.
     */
    public class ZoomToPublicationViewportRect(
        public val rect: Rect,
        public val unit: LengthUnit,
        public val options: TransformRectZoomOptions,
    ) : ViewOutgoingRequest("IViewZoomToPublicationViewportRectRequest") {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("rect")
            generator.writeStartObject()
            rect.serialize(generator)
            generator.writeEndObject()

            // The unit is not wrapped in an object. LengthUnit.serialize is called right after the
            // field name, so it has to write exactly one JSON value itself.
            generator.writeFieldName("unit")
            unit.serialize(generator)

            generator.writeFieldName("options")
            generator.writeStartObject()
            options.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            @Throws(IOException::class)
            public fun parse(node: ObjectNode): ZoomToPublicationViewportRect {
                val rectNode = node.get("rect")
                    ?: throw IOException("JsonParser: Property missing when parsing ZoomToPublicationViewportRect: 'rect'")
                val rect: Rect = if (rectNode is ObjectNode) {
                    Rect.parse(rectNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing Rect. Actual: $rectNode")
                }

                val unitNode = node.get("unit")
                    ?: throw IOException("JsonParser: Property missing when parsing ZoomToPublicationViewportRect: 'unit'")
                // The unit node goes straight to LengthUnit.parse with no object check, matching
                // how it is written. Any validation of its value is left to that method.
                val unit: LengthUnit = LengthUnit.parse(unitNode)

                val optionsNode = node.get("options")
                    ?: throw IOException("JsonParser: Property missing when parsing ZoomToPublicationViewportRect: 'options'")
                // Options must be present and must be an object. A missing key, a JSON null or a
                // scalar throws.
                val options: TransformRectZoomOptions = if (optionsNode is ObjectNode) {
                    TransformRectZoomOptions.parse(optionsNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing TransformRectZoomOptions. Actual: $optionsNode")
                }

                return ZoomToPublicationViewportRect(rect, unit, options)
            }
        }
    }
}
