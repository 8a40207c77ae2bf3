package com.telnetro.nativebridge.message.view

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.ActiveGestureTypeChangedEngineEventData
import com.telnetro.readingsystem.base.KeyboardEngineEventData
import com.telnetro.readingsystem.base.MouseEngineEventData
import com.telnetro.readingsystem.base.NavigationEndedEngineEventData
import com.telnetro.readingsystem.base.NavigationIntentEngineEventData
import com.telnetro.readingsystem.base.NavigationStartedEngineEventData
import com.telnetro.readingsystem.base.PageProgressionTimelineData
import com.telnetro.readingsystem.base.PageProgressionTimelineRangeData
import com.telnetro.readingsystem.base.PointerEngineEventData
import com.telnetro.readingsystem.base.PublicationMediaElementEngineEventData
import com.telnetro.readingsystem.base.ReaderViewEngineEventData
import com.telnetro.readingsystem.base.ReaderViewStateData
import com.telnetro.readingsystem.base.RendererScrollEngineEventData
import com.telnetro.readingsystem.base.SelectionChangedEngineEventData
import com.telnetro.readingsystem.base.SwipeNavigationGestureProgressEngineEventData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Each subclass passes a fixed type string to NativeBridgeMessage. It pairs serialize with a
 * companion parse that reads back the same keys. A key renamed on one side only makes parse throw
 * a "Property missing" IOException.
 */
sealed class ViewIncomingNotification(type: String) : NativeBridgeMessage(type) {

    class ActiveGestureTypeChanged(
        val event: ActiveGestureTypeChangedEngineEventData,
    ) : ViewIncomingNotification("IViewActiveGestureTypeChangedNotification") {

        /**
         * Serializes an instance and writes it to the given generator in the form of a JSON object.
         *
         * @param generator JsonGenerator instance to write to.
         */
        override fun serialize(generator: JsonGenerator) {
            // The base fields are written first, then this message's own fields. serialize writes
            // fields only and never opens or closes the message object. The caller must already
            // have started an object on the generator, or writeFieldName throws.
            super.serialize(generator)

            generator.writeFieldName("event")
            // As with this method, the nested serialize runs inside an object that is already
            // open, so the braces come from here. Dropping them would put the event's fields
            // straight into the message object, and parse would then fail its object check on
            // 'event'.
            generator.writeStartObject()
            event.serialize(generator)
            generator.writeEndObject()
        }

        companion object {

            /**
             * Parses the ActiveGestureTypeChanged type from provider JSON node object.
             *
             * @param node JSON object representing the serialized ActiveGestureTypeChanged type
             * created by [ActiveGestureTypeChanged.serialize].
             * @throws IOException In case of a parsing failure.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): ActiveGestureTypeChanged {
                // get() returns null only when the key is absent. An explicit JSON null comes back
                // as a node, so it skips this throw and fails the object check below instead.
                val nodeEvent = node.get("event") ?:
                    throw IOException("JsonParser: Property missing when parsing ActiveGestureTypeChanged: 'event'")

                if (nodeEvent is ObjectNode) {
                    val resultEvent = ActiveGestureTypeChangedEngineEventData.parse(nodeEvent)
                    return ActiveGestureTypeChanged(
                        event = resultEvent,
                    )
                } else {
                    // The message names the expected data type rather than the 'event' key. A JSON
                    // null, array or scalar under 'event' ends up here.
                    throw IOException("JsonParser: Expected an object when parsing ActiveGestureTypeChangedEngineEventData. Actual: $nodeEvent")
                }
            }
        }
    }

    class CopyEvent(
        val event: ReaderViewEngineEventData,
    ) : ViewIncomingNotification("IViewCopyEventNotification") {

        /**
         * Serializes an instance and writes it to the given generator in the form of a JSON object.
         *
         * @param generator JsonGenerator instance to write to.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("event")
            generator.writeStartObject()
            event.serialize(generator)
            generator.writeEndObject()
        }

        companion object {

            /**
             * Parses the CopyEvent type from provider JSON node object.
             *
             * @param node JSON object representing the serialized CopyEvent type
             * created by [CopyEvent.serialize].
             * @throws IOException In case of a parsing failure.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): CopyEvent {
                val nodeEvent = node.get("event") ?:
                    throw IOException("JsonParser: Property missing when parsing CopyEvent: 'event'")

                if (nodeEvent is ObjectNode) {
                    val resultEvent = ReaderViewEngineEventData.parse(nodeEvent)
                    return CopyEvent(
                        event = resultEvent,
                    )
                } else {
                    throw IOException("JsonParser: Expected an object when parsing ReaderViewEngineEventData. Actual: $nodeEvent")
                }
            }
        }
    }

    class KeyboardEngineEvent(
        val event: KeyboardEngineEventData,
    ) : ViewIncomingNotification("IViewKeyboardEngineEventNotification") {

        /**
         * Serializes an instance and writes it to the given generator in the form of a JSON object.
         *
         * @param generator JsonGenerator instance to write to.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("event")
            generator.writeStartObject()
            event.serialize(generator)
            generator.writeEndObject()
        }

        companion object {

            /**
             * Parses the KeyboardEngineEvent type from provider JSON node object.
             *
             * @param node JSON object representing the serialized KeyboardEngineEvent type
             * created by [KeyboardEngineEvent.serialize].
             * @throws IOException In case of a parsing failure.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): KeyboardEngineEvent {
                val nodeEvent = node.get("event") ?:
                    throw IOException("JsonParser: Property missing when parsing KeyboardEngineEvent: 'event'")

                if (nodeEvent is ObjectNode) {
                    val resultEvent = KeyboardEngineEventData.parse(nodeEvent)
                    return KeyboardEngineEvent(
                        event = resultEvent,
                    )
                } else {
                    throw IOException("JsonParser: Expected an object when parsing KeyboardEngineEventData. Actual: $nodeEvent")
                }
            }
        }
    }

    class MediaElementEvent(
        val event: PublicationMediaElementEngineEventData,
    ) : ViewIncomingNotification("IViewMediaElementEventNotification") {

        /**
         * Serializes an instance and writes it to the given generator in the form of a JSON object.
         *
         * @param generator JsonGenerator instance to write to.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("event")
            generator.writeStartObject()
            event.serialize(generator)
            generator.writeEndObject()
        }

        companion object {

            /**
             * Parses the MediaElementEvent type from provider JSON node object.
             *
             * @param node JSON object representing the serialized MediaElementEvent type
             * created by [MediaElementEvent.serialize].
             * @throws IOException In case of a parsing failure.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): MediaElementEvent {
                val nodeEvent = node.get("event") ?:
                    throw IOException("JsonParser: Property missing when parsing MediaElementEvent: 'event'")

                if (nodeEvent is ObjectNode) {
                    val resultEvent = PublicationMediaElementEngineEventData.parse(nodeEvent)
                    return MediaElementEvent(
                        event = resultEvent,
                    )
                } else {
                    throw IOException("JsonParser: Expected an object when parsing PublicationMediaElementEngineEventData. Actual: $nodeEvent")
                }
            }
        }
    }

    /**
     * Carries the view state, the visible pages and five change flags. All eight keys are required
     * when parsing, and activeRendererId is the only one that may be null.
     */
    class ModelStateDataChanged(
        val viewData: ReaderViewStateData,
        val identifiableVisiblePages: List<IdentifiableVisiblePage>,
        val activeRendererId: Int?,
        val activeTransformChanged: Boolean,
        val readingPositionChanged: Boolean,
        val visiblePagesChanged: Boolean,
        val visiblePagesRectsChanged: Boolean,
        val visibleRangeChanged: Boolean,
    ) : ViewIncomingNotification("IViewModelStateDataChangedNotification") {

        /**
         * Serializes an instance and writes it to the given generator in the form of a JSON object.
         *
         * @param generator JsonGenerator instance to write to.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("viewData")
            generator.writeStartObject()
            viewData.serialize(generator)
            generator.writeEndObject()

            // The array is always written, empty when there are no pages, since parse throws when
            // the key is missing. Pages are written in list order, and parse rebuilds them in the
            // same order.
            generator.writeFieldName("identifiableVisiblePages")
            generator.writeStartArray()
            for (page in identifiableVisiblePages) {
                generator.writeStartObject()
                page.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()

            // The key is always written, as null when there is no id, because parse throws when
            // 'activeRendererId' is absent. Omitting it for a null id would make the message
            // unreadable by parse.
            if (activeRendererId != null) {
                generator.writeFieldName("activeRendererId")
                generator.writeNumber(activeRendererId)
            } else {
                generator.writeNullField("activeRendererId")
            }

            // parse looks these keys up by name, so the order of the boolean fields here does not
            // matter to it. Only the key strings must match.
            generator.writeFieldName("activeTransformChanged")
            generator.writeBoolean(activeTransformChanged)

            generator.writeFieldName("readingPositionChanged")
            generator.writeBoolean(readingPositionChanged)

            generator.writeFieldName("visiblePagesChanged")
            generator.writeBoolean(visiblePagesChanged)

            generator.writeFieldName("visiblePagesRectsChanged")
            generator.writeBoolean(visiblePagesRectsChanged)

            generator.writeFieldName("visibleRangeChanged")
            generator.writeBoolean(visibleRangeChanged)
        }

        companion object {

            /**
             * Parses the ModelStateDataChanged type from provider JSON node object.
             *
             * @param node JSON object representing the serialized ModelStateDataChanged type
             * created by [ModelStateDataChanged.serialize].
             * @throws IOException In case of a parsing failure.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): ModelStateDataChanged {
                val nodeViewData = node.get("viewData") ?:
                    throw IOException("JsonParser: Property missing when parsing ModelStateDataChanged: 'viewData'")

                // The viewData object check wraps the whole parse, so its failure is thrown from
                // the final else. A non-object viewData is therefore reported before any problem
                // with the other keys is looked at.
                if (nodeViewData is ObjectNode) {
                    val resultViewData = ReaderViewStateData.parse(nodeViewData)
                    // Elements are appended in array order, and an empty array gives an empty
                    // list. The list is only returned once every element has parsed; any bad
                    // element throws and nothing is returned.
                    val resultIdentifiableVisiblePages = ArrayList<IdentifiableVisiblePage>()

                    val nodeIdentifiableVisiblePages = node.get("identifiableVisiblePages") ?:
                        throw IOException("JsonParser: Property missing when parsing ModelStateDataChanged: 'identifiableVisiblePages'")

                    // Iterating a JsonNode walks its elements. An array gives its items in order,
                    // but a JSON null, number or string gives nothing, so a non-array value here
                    // yields an empty list instead of an error. An object yields its field values,
                    // and each of those must itself be an object.
                    for (nextIdentifiableVisiblePages in nodeIdentifiableVisiblePages) {
                        if (nextIdentifiableVisiblePages is ObjectNode) {
                            val nextPart = IdentifiableVisiblePage.parse(nextIdentifiableVisiblePages)
                            resultIdentifiableVisiblePages.add(nextPart)
                        } else {
                            throw IOException("JsonParser: Expected an object when parsing IdentifiableVisiblePage. Actual: $nextIdentifiableVisiblePages")
                        }
                    }

                    // A missing key throws, but an explicit JSON null is accepted here. The node
                    // itself is kept, and it is converted to an id only when the instance is built
                    // below.
                    val resultActiveRendererId = node.get("activeRendererId") ?:
                        throw IOException("JsonParser: Property missing when parsing ModelStateDataChanged: 'activeRendererId'")

                    val nodeActiveTransformChanged = node.get("activeTransformChanged") ?:
                        throw IOException("JsonParser: Property missing when parsing ModelStateDataChanged: 'activeTransformChanged'")

                    // asBoolean() coerces instead of rejecting. A nonzero number or the text
                    // "true" gives true, while 0, other text, an object or an array gives false.
                    // So for these flags only a missing key fails the parse.
                    val resultActiveTransformChanged = nodeActiveTransformChanged.asBoolean()

                    val nodeReadingPositionChanged = node.get("readingPositionChanged") ?:
                        throw IOException("JsonParser: Property missing when parsing ModelStateDataChanged: 'readingPositionChanged'")

                    val resultReadingPositionChanged = nodeReadingPositionChanged.asBoolean()

                    val nodeVisiblePagesChanged = node.get("visiblePagesChanged") ?:
                        throw IOException("JsonParser: Property missing when parsing ModelStateDataChanged: 'visiblePagesChanged'")

                    val resultVisiblePagesChanged = nodeVisiblePagesChanged.asBoolean()

                    val nodeVisiblePagesRectsChanged = node.get("visiblePagesRectsChanged") ?:
                        throw IOException("JsonParser: Property missing when parsing ModelStateDataChanged: 'visiblePagesRectsChanged'")

                    val resultVisiblePagesRectsChanged = nodeVisiblePagesRectsChanged.asBoolean()

                    val nodeVisibleRangeChanged = node.get("visibleRangeChanged") ?:
                        throw IOException("JsonParser: Property missing when parsing ModelStateDataChanged: 'visibleRangeChanged'")

                    val resultVisibleRangeChanged = nodeVisibleRangeChanged.asBoolean()

                    // activeRendererId becomes null only for an explicit JSON null. Any other node
                    // goes through asInt(), which coerces instead of rejecting: 7 gives 7, 3.7
                    // gives 3, the text "12" gives 12, and an object gives 0.
                    return ModelStateDataChanged(
                        viewData = resultViewData,
                        identifiableVisiblePages = resultIdentifiableVisiblePages,
                        activeRendererId = if (resultActiveRendererId.isNull) null else resultActiveRendererId.asInt(),
                        activeTransformChanged = resultActiveTransformChanged,
                        readingPositionChanged = resultReadingPositionChanged,
                        visiblePagesChanged = resultVisiblePagesChanged,
                        visiblePagesRectsChanged = resultVisiblePagesRectsChanged,
                        visibleRangeChanged = resultVisibleRangeChanged,
                    )
                } else {
                    throw IOException("JsonParser: Expected an object when parsing ReaderViewStateData. Actual: $nodeViewData")
                }
            }
        }
    }

    class MouseEngineEvent(
        val mouseEngineEvent: MouseEngineEventData,
    ) : ViewIncomingNotification("IViewMouseEngineEventNotification") {

        /**
         * Serializes an instance and writes it to the given generator in the form of a JSON object.
         *
         * @param generator JsonGenerator instance to write to.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            // This class uses the key 'mouseEngineEvent', not 'event'. serialize and parse must
            // keep the same literal, and so must the sender of the JSON.
            generator.writeFieldName("mouseEngineEvent")
            generator.writeStartObject()
            mouseEngineEvent.serialize(generator)
            generator.writeEndObject()
        }

        companion object {

            /**
             * Parses the MouseEngineEvent type from provider JSON node object.
             *
             * @param node JSON object representing the serialized MouseEngineEvent type
             * created by [MouseEngineEvent.serialize].
             * @throws IOException In case of a parsing failure.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): MouseEngineEvent {
                val nodeMouseEngineEvent = node.get("mouseEngineEvent") ?:
                    throw IOException("JsonParser: Property missing when parsing MouseEngineEvent: 'mouseEngineEvent'")

                if (nodeMouseEngineEvent is ObjectNode) {
                    val resultMouseEngineEvent = MouseEngineEventData.parse(nodeMouseEngineEvent)
                    return MouseEngineEvent(
                        mouseEngineEvent = resultMouseEngineEvent,
                    )
                } else {
                    throw IOException("JsonParser: Expected an object when parsing MouseEngineEventData. Actual: $nodeMouseEngineEvent")
                }
            }
        }
    }

    class NavigationEndedEngineEvent(
        val navigationEndedEvent: NavigationEndedEngineEventData,
    ) : ViewIncomingNotification("IViewNavigationEndedEngineEventNotification") {

        /**
         * Serializes an instance and writes it to the given generator in the form of a JSON object.
         *
         * @param generator JsonGenerator instance to write to.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("navigationEndedEvent")
            generator.writeStartObject()
            navigationEndedEvent.serialize(generator)
            generator.writeEndObject()
        }

        companion object {

            /**
             * Parses the NavigationEndedEngineEvent type from provider JSON node object.
             *
             * @param node JSON object representing the serialized NavigationEndedEngineEvent type
             * created by [NavigationEndedEngineEvent.serialize].
             * @throws IOException In case of a parsing failure.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): NavigationEndedEngineEvent {
                val nodeNavigationEndedEvent = node.get("navigationEndedEvent") ?:
                    throw IOException("JsonParser: Property missing when parsing NavigationEndedEngineEvent: 'navigationEndedEvent'")

                if (nodeNavigationEndedEvent is ObjectNode) {
                    val resultNavigationEndedEvent = NavigationEndedEngineEventData.parse(nodeNavigationEndedEvent)
                    return NavigationEndedEngineEvent(
                        navigationEndedEvent = resultNavigationEndedEvent,
                    )
                } else {
                    throw IOException("JsonParser: Expected an object when parsing NavigationEndedEngineEventData. Actual: $nodeNavigationEndedEvent")
                }
            }
        }
    }

    class NavigationIntent(
        val navigationIntentEvent: NavigationIntentEngineEventData,
    ) : ViewIncomingNotification("IViewNavigationIntentNotification") {

        /**
         * Serializes an instance and writes it to the given generator in the form of a JSON object.
         *
         * @param generator JsonGenerator instance to write to.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("navigationIntentEvent")
            generator.writeStartObject()
            navigationIntentEvent.serialize(generator)
            generator.writeEndObject()
        }

        companion object {

            /**
             * Parses the NavigationIntent type from provider JSON node object.
             *
             * @param node JSON object representing the serialized NavigationIntent type
             * created by [NavigationIntent.serialize].
             * @throws IOException In case of a parsing failure.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): NavigationIntent {
                val nodeNavigationIntentEvent = node.get("navigationIntentEvent") ?:
                    throw IOException("JsonParser: Property missing when parsing NavigationIntent: 'navigationIntentEvent'")

                if (nodeNavigationIntentEvent is ObjectNode) {
                    val resultNavigationIntentEvent = NavigationIntentEngineEventData.parse(nodeNavigationIntentEvent)
                    return NavigationIntent(
                        navigationIntentEvent = resultNavigationIntentEvent,
                    )
                } else {
                    throw IOException("JsonParser: Expected an object when parsing NavigationIntentEngineEventData. Actual: $nodeNavigationIntentEvent")
                }
            }
        }
    }

    class NavigationStartedEngineEvent(
        val navigationStartedEvent: NavigationStartedEngineEventData,
    ) : ViewIncomingNotification("IViewNavigationStartedEngineEventNotification") {

        /**
         * Serializes an instance and writes it to the given generator in the form of a JSON object.
         *
         * @param generator JsonGenerator instance to write to.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("navigationStartedEvent")
            generator.writeStartObject()
            navigationStartedEvent.serialize(generator)
            generator.writeEndObject()
        }

        companion object {

            /**
             * Parses the NavigationStartedEngineEvent type from provider JSON node object.
             *
             * @param node JSON object representing the serialized NavigationStartedEngineEvent type
             * created by [NavigationStartedEngineEvent.serialize].
             * @throws IOException In case of a parsing failure.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): NavigationStartedEngineEvent {
                val nodeNavigationStartedEvent = node.get("navigationStartedEvent") ?:
                    throw IOException("JsonParser: Property missing when parsing NavigationStartedEngineEvent: 'navigationStartedEvent'")

                if (nodeNavigationStartedEvent is ObjectNode) {
                    val resultNavigationStartedEvent = NavigationStartedEngineEventData.parse(nodeNavigationStartedEvent)
                    return NavigationStartedEngineEvent(
                        navigationStartedEvent = resultNavigationStartedEvent,
                    )
                } else {
                    throw IOException("JsonParser: Expected an object when parsing NavigationStartedEngineEventData. Actual: $nodeNavigationStartedEvent")
                }
            }
        }
    }

    class PageProgressionTimelineRecalculated(
        val pageProgressionTimeline: PageProgressionTimelineData,
    ) : ViewIncomingNotification("IViewPageProgressionTimelineRecalculatedNotification") {

        /**
         * Serializes an instance and writes it to the given generator in the form of a JSON object.
         *
         * @param generator JsonGenerator instance to write to.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("pageProgressionTimeline")
            generator.writeStartObject()
            pageProgressionTimeline.serialize(generator)
            generator.writeEndObject()
        }

        companion object {

            /**
             * Parses the PageProgressionTimelineRecalculated type from provider JSON node object.
             *
             * @param node JSON object representing the serialized PageProgressionTimelineRecalculated type
             * created by [PageProgressionTimelineRecalculated.serialize].
             * @throws IOException In case of a parsing failure.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): PageProgressionTimelineRecalculated {
                val nodePageProgressionTimeline = node.get("pageProgressionTimeline") ?:
                    throw IOException("JsonParser: Property missing when parsing PageProgressionTimelineRecalculated: 'pageProgressionTimeline'")

                if (nodePageProgressionTimeline is ObjectNode) {
                    val resultPageProgressionTimeline = PageProgressionTimelineData.parse(nodePageProgressionTimeline)
                    return PageProgressionTimelineRecalculated(
                        pageProgressionTimeline = resultPageProgressionTimeline,
                    )
                } else {
                    throw IOException("JsonParser: Expected an object when parsing PageProgressionTimelineData. Actual: $nodePageProgressionTimeline")
                }
            }
        }
    }

    /**
     * This is the only subclass whose payload is a bare number rather than a nested object, so its
     * parse has no object check.
     */
    class PageProgressionTimelineRecalculating(
        val progress: Double,
    ) : ViewIncomingNotification("IViewPageProgressionTimelineRecalculatingNotification") {

        /**
         * Serializes an instance and writes it to the given generator in the form of a JSON object.
         *
         * @param generator JsonGenerator instance to write to.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("progress")
            generator.writeNumber(progress)
        }

        companion object {

            /**
             * Parses the PageProgressionTimelineRecalculating type from provider JSON node object.
             *
             * @param node JSON object representing the serialized PageProgressionTimelineRecalculating type
             * created by [PageProgressionTimelineRecalculating.serialize].
             * @throws IOException In case of a parsing failure.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): PageProgressionTimelineRecalculating {
                val nodeProgress = node.get("progress") ?:
                    throw IOException("JsonParser: Property missing when parsing PageProgressionTimelineRecalculating: 'progress'")

                // A missing 'progress' throws, but a wrong type does not. asDouble() turns the
                // text "0.25" into 0.25 and returns 0.0 for an object or unparsable text.
                val resultProgress = nodeProgress.asDouble()

                return PageProgressionTimelineRecalculating(
                    progress = resultProgress,
                )
            }
        }
    }

    class PageProgressionTimelineVisibleRangeChanged(
        val visibleRange: PageProgressionTimelineRangeData,
    ) : ViewIncomingNotification("IViewPageProgressionTimelineVisibleRangeChangedNotification") {

        /**
         * Serializes an instance and writes it to the given generator in the form of a JSON object.
         *
         * @param generator JsonGenerator instance to write to.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("visibleRange")
            generator.writeStartObject()
            visibleRange.serialize(generator)
            generator.writeEndObject()
        }

        companion object {

            /**
             * Parses the PageProgressionTimelineVisibleRangeChanged type from provider JSON node object.
             *
             * @param node JSON object representing the serialized PageProgressionTimelineVisibleRangeChanged type
             * created by [PageProgressionTimelineVisibleRangeChanged.serialize].
             * @throws IOException In case of a parsing failure.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): PageProgressionTimelineVisibleRangeChanged {
                val nodeVisibleRange = node.get("visibleRange") ?:
                    throw IOException("JsonParser: Property missing when parsing PageProgressionTimelineVisibleRangeChanged: 'visibleRange'")

                if (nodeVisibleRange is ObjectNode) {
                    val resultVisibleRange = PageProgressionTimelineRangeData.parse(nodeVisibleRange)
                    return PageProgressionTimelineVisibleRangeChanged(
                        visibleRange = resultVisibleRange,
                    )
                } else {
                    throw IOException("JsonParser: Expected an object when parsing PageProgressionTimelineRangeData. Actual: $nodeVisibleRange")
                }
            }
        }
    }

    class PointerEngineEvent(
        val pointerEngineEvent: PointerEngineEventData,
    ) : ViewIncomingNotification("IViewPointerEngineEventNotification") {

        /**
         * Serializes an instance and writes it to the given generator in the form of a JSON object.
         *
         * @param generator JsonGenerator instance to write to.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("pointerEngineEvent")
            generator.writeStartObject()
            pointerEngineEvent.serialize(generator)
            generator.writeEndObject()
        }

        companion object {

            /**
             * Parses the PointerEngineEvent type from provider JSON node object.
             *
             * @param node JSON object representing the serialized PointerEngineEvent type
             * created by [PointerEngineEvent.serialize].
             * @throws IOException In case of a parsing failure.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): PointerEngineEvent {
                val nodePointerEngineEvent = node.get("pointerEngineEvent") ?:
                    throw IOException("JsonParser: Property missing when parsing PointerEngineEvent: 'pointerEngineEvent'")

                if (nodePointerEngineEvent is ObjectNode) {
                    val resultPointerEngineEvent = PointerEngineEventData.parse(nodePointerEngineEvent)
                    return PointerEngineEvent(
                        pointerEngineEvent = resultPointerEngineEvent,
                    )
                } else {
                    throw IOException("JsonParser: Expected an object when parsing PointerEngineEventData. Actual: $nodePointerEngineEvent")
                }
            }
        }
    }

    class RendererScrollEndedEvent(
        val event: RendererScrollEngineEventData,
    ) : ViewIncomingNotification("IViewRendererScrollEndedEventNotification") {

        /**
         * Serializes an instance and writes it to the given generator in the form of a JSON object.
         *
         * @param generator JsonGenerator instance to write to.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("event")
            generator.writeStartObject()
            event.serialize(generator)
            generator.writeEndObject()
        }

        companion object {

            /**
             * Parses the RendererScrollEndedEvent type from provider JSON node object.
             *
             * @param node JSON object representing the serialized RendererScrollEndedEvent type
             * created by [RendererScrollEndedEvent.serialize].
             * @throws IOException In case of a parsing failure.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): RendererScrollEndedEvent {
                val nodeEvent = node.get("event") ?:
                    throw IOException("JsonParser: Property missing when parsing RendererScrollEndedEvent: 'event'")

                if (nodeEvent is ObjectNode) {
                    val resultEvent = RendererScrollEngineEventData.parse(nodeEvent)
                    return RendererScrollEndedEvent(
                        event = resultEvent,
                    )
                } else {
                    throw IOException("JsonParser: Expected an object when parsing RendererScrollEngineEventData. Actual: $nodeEvent")
                }
            }
        }
    }

    /**
     * The payload is a ViewRendererScrollEventNotificationEventType under 'eventType'. It is the
     * only nested value that is neither wrapped in braces nor checked as an object.
     */
    class RendererScrollEvent(
        val eventType: ViewRendererScrollEventNotificationEventType,
    ) : ViewIncomingNotification("IViewRendererScrollEventNotification") {

        /**
         * Serializes an instance and writes it to the given generator in the form of a JSON object.
         *
         * @param generator JsonGenerator instance to write to.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("eventType")
            // There are no braces here, unlike every other nested value in this file.
            // eventType.serialize must write the complete value itself, and parse hands back
            // whatever node kind it finds.
            eventType.serialize(generator)
        }

        companion object {

            /**
             * Parses the RendererScrollEvent type from provider JSON node object.
             *
             * @param node JSON object representing the serialized RendererScrollEvent type
             * created by [RendererScrollEvent.serialize].
             * @throws IOException In case of a parsing failure.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): RendererScrollEvent {
                val nodeEventType = node.get("eventType") ?:
                    throw IOException("JsonParser: Property missing when parsing RendererScrollEvent: 'eventType'")

                // The node is passed on without an object check, so any JSON kind, including an
                // explicit null, reaches ViewRendererScrollEventNotificationEventType.parse, which
                // alone decides whether it is valid.
                val resultEventType = ViewRendererScrollEventNotificationEventType.parse(nodeEventType)
                return RendererScrollEvent(
                    eventType = resultEventType,
                )
            }
        }
    }

    class SelectionChanged(
        val selectionChangedEvent: SelectionChangedEngineEventData,
    ) : ViewIncomingNotification("IViewSelectionChangedNotification") {

        /**
         * Serializes an instance and writes it to the given generator in the form of a JSON object.
         *
         * @param generator JsonGenerator instance to write to.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("selectionChangedEvent")
            generator.writeStartObject()
            selectionChangedEvent.serialize(generator)
            generator.writeEndObject()
        }

        companion object {

            /**
             * Parses the SelectionChanged type from provider JSON node object.
             *
             * @param node JSON object representing the serialized SelectionChanged type
             * created by [SelectionChanged.serialize].
             * @throws IOException In case of a parsing failure.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): SelectionChanged {
                val nodeSelectionChangedEvent = node.get("selectionChangedEvent") ?:
                    throw IOException("JsonParser: Property missing when parsing SelectionChanged: 'selectionChangedEvent'")

                if (nodeSelectionChangedEvent is ObjectNode) {
                    val resultSelectionChangedEvent = SelectionChangedEngineEventData.parse(nodeSelectionChangedEvent)
                    return SelectionChanged(
                        selectionChangedEvent = resultSelectionChangedEvent,
                    )
                } else {
                    throw IOException("JsonParser: Expected an object when parsing SelectionChangedEngineEventData. Actual: $nodeSelectionChangedEvent")
                }
            }
        }
    }

    /**
     * Carries SwipeNavigationGestureProgressEngineEventData under 'event'. A value that is not a
     * JSON object is rejected with an IOException.
     */
    class SwipeNavigationGestureProgress(
        val event: SwipeNavigationGestureProgressEngineEventData,
    ) : ViewIncomingNotification("IViewSwipeNavigationGestureProgressNotification") {

        /**
         * Serializes an instance and writes it to the given generator in the form of a JSON object.
         *
         * @param generator JsonGenerator instance to write to.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("event")
            generator.writeStartObject()
            event.serialize(generator)
            generator.writeEndObject()
        }

        companion object {

            /**
             * Parses the SwipeNavigationGestureProgress type from provider JSON node object.
             *
             * @param node JSON object representing the serialized SwipeNavigationGestureProgress type
             * created by [SwipeNavigationGestureProgress.serialize].
             * @throws IOException In case of a parsing failure.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode): SwipeNavigationGestureProgress {
                val nodeEvent = node.get("event") ?:
                    throw IOException("JsonParser: Property missing when parsing SwipeNavigationGestureProgress: 'event'")

                if (nodeEvent is ObjectNode) {
                    val resultEvent = SwipeNavigationGestureProgressEngineEventData.parse(nodeEvent)
                    return SwipeNavigationGestureProgress(
                        event = resultEvent,
                    )
                } else {
                    throw IOException("JsonParser: Expected an object when parsing SwipeNavigationGestureProgressEngineEventData. Actual: $nodeEvent")
                }
            }
        }
    }
}
