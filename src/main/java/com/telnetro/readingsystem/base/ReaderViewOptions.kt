/*
 * Holds the reader view's configuration and converts it to and from JSON with Jackson. serialize
 * writes each property as a field into an object the caller has already opened, and wraps each
 * nested options object in its own start and end object calls. parse does the reverse from an
 * ObjectNode: a missing field falls back to a default, and a nested value of the wrong JSON kind,
 * or an unknown content display area subtype, raises IOException. The fallbacks in parse repeat
 * the constructor defaults by hand, so a default changed in one place must also be changed in the
 * other.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Immutable data class. Only forcePageProgressionDirection and
 * rendererTransitionAnimationDurationMs may be null, and null there means no value is set.
 */
data class ReaderViewOptions(
    val contentDisplayAreaOptions: ContentDisplayAreaOptions = ContentDisplayAreaOptions.CalculatedFromPublication(),
    val defaultPageProgressionDirection: ReaderViewPageProgressionDirection = ReaderViewPageProgressionDirection.LTR,
    val defaultStartPageSpreadSlot: ReaderViewOptionsDefaultStartPageSpreadSlot = ReaderViewOptionsDefaultStartPageSpreadSlot.AUTO,
    val emitPointerMoveEventsOnHover: Boolean = false,
    val forcePageProgressionDirection: ReaderViewPageProgressionDirection? = null,
    val gestureOptions: ReaderViewGestureOptions = ReaderViewGestureOptions(),
    val pageContainerOptions: PageContainerOptions = PageContainerOptions(),
    val pageProgressionTimelineOptions: PageProgressionTimelineOptions = PageProgressionTimelineOptions(),
    val publicationStyleOptions: PublicationStyleOptions = PublicationStyleOptions(),
    val refreshDelayMs: Int = 200,
    val rendererTransitionAnimationDurationMs: Int? = null,
    val rendererTransitionTimeoutMs: Int = 500,
    val transformManagerOptions: ReaderViewTransformManagerOptions = ReaderViewTransformManagerOptions(),
) {

    /**
     * Writes only the fields, not the enclosing braces, so the generator must already be inside an
     * open object. Fields come out in a fixed order. The two nullable properties are written as
     * explicit JSON null rather than left out, so every key is always present.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("contentDisplayAreaOptions")
        // The nested serialize writes only the inner fields, so the braces are opened and closed
        // here and must stay paired around the call.
        generator.writeStartObject()
        contentDisplayAreaOptions.serialize(generator)
        generator.writeEndObject()

        generator.writeFieldName("defaultPageProgressionDirection")
        // Enum-like values write a bare value right after the field name, with no object wrapper.
        defaultPageProgressionDirection.serialize(generator)

        generator.writeFieldName("defaultStartPageSpreadSlot")
        defaultStartPageSpreadSlot.serialize(generator)

        generator.writeFieldName("emitPointerMoveEventsOnHover")
        generator.writeBoolean(emitPointerMoveEventsOnHover)

        // Parse also reads both a JSON null and a missing key back as null, so writing null here
        // keeps a round trip unchanged.
        if (forcePageProgressionDirection != null) {
            generator.writeFieldName("forcePageProgressionDirection")
            forcePageProgressionDirection.serialize(generator)
        } else {
            generator.writeNullField("forcePageProgressionDirection")
        }

        generator.writeFieldName("gestureOptions")
        generator.writeStartObject()
        gestureOptions.serialize(generator)
        generator.writeEndObject()

        generator.writeFieldName("pageContainerOptions")
        generator.writeStartObject()
        pageContainerOptions.serialize(generator)
        generator.writeEndObject()

        generator.writeFieldName("pageProgressionTimelineOptions")
        generator.writeStartObject()
        pageProgressionTimelineOptions.serialize(generator)
        generator.writeEndObject()

        generator.writeFieldName("publicationStyleOptions")
        generator.writeStartObject()
        publicationStyleOptions.serialize(generator)
        generator.writeEndObject()

        generator.writeFieldName("refreshDelayMs")
        // Written as a plain JSON number in milliseconds; no range is checked here or in parse.
        generator.writeNumber(refreshDelayMs)

        // Written like forcePageProgressionDirection: JSON null when unset instead of dropping the
        // key.
        if (rendererTransitionAnimationDurationMs != null) {
            generator.writeFieldName("rendererTransitionAnimationDurationMs")
            generator.writeNumber(rendererTransitionAnimationDurationMs)
        } else {
            generator.writeNullField("rendererTransitionAnimationDurationMs")
        }

        generator.writeFieldName("rendererTransitionTimeoutMs")
        generator.writeNumber(rendererTransitionTimeoutMs)

        generator.writeFieldName("transformManagerOptions")
        generator.writeStartObject()
        transformManagerOptions.serialize(generator)
        generator.writeEndObject()
    }

    companion object {
        /**
         * Reads each field in turn. Each run block returns null when the key is absent, and the
         * elvis operator after it then supplies the default. ObjectNode.get gives Kotlin null only
         * for a missing key. An explicit JSON null arrives as a NullNode, which the object-typed
         * fields reject with IOException.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderViewOptions {

            // Polymorphic field: the "type" string inside the child object picks which subtype
            // parser runs. For example, {"type":"FILL"} is handed to Fill.parse.
            val contentDisplayAreaOptions = run {
                val childNode = node.get("contentDisplayAreaOptions") ?: return@run null
                if (childNode is ObjectNode) {
                    // If "type" is missing, subTypeName is null and the else branch throws, with
                    // the message showing 'null'.
                    val subTypeName = childNode.get("type")?.asText()
                    return@run when (subTypeName) {
                        "CALCULATED_FROM_PUBLICATION_CONTENT" -> ContentDisplayAreaOptions.CalculatedFromPublication.parse(childNode)
                        "FILL" -> ContentDisplayAreaOptions.Fill.parse(childNode)
                        "ASPECT_RATIO" -> ContentDisplayAreaOptions.AspectRatio.parse(childNode)
                        else -> throw IOException("JsonParser: Unknown subtype value when parsing ContentDisplayAreaOptions: '${subTypeName}'")
                    }
                } else {
                    // An explicit JSON null or a primitive here fails instead of falling back to
                    // the default.
                    throw IOException("JsonParser: Expected an object when parsing ContentDisplayAreaOptions. Actual: ${childNode}")
                }
            } ?: ContentDisplayAreaOptions.CalculatedFromPublication()

            val defaultPageProgressionDirection = run {
                val childNode = node.get("defaultPageProgressionDirection") ?: return@run null
                ReaderViewPageProgressionDirection.parse(childNode)
            } ?: ReaderViewPageProgressionDirection.LTR

            val defaultStartPageSpreadSlot = run {
                val childNode = node.get("defaultStartPageSpreadSlot") ?: return@run null
                ReaderViewOptionsDefaultStartPageSpreadSlot.parse(childNode)
            } ?: ReaderViewOptionsDefaultStartPageSpreadSlot.AUTO

            // asBoolean does not throw on other JSON kinds. Non-boolean nodes such as JSON null
            // give false, and some, like the text "true" or a non-zero number, give true.
            val emitPointerMoveEventsOnHover = run {
                val childNode = node.get("emitPointerMoveEventsOnHover") ?: return@run null
                childNode.asBoolean()
            } ?: false

            // Nullable field with no default: a missing key and an explicit JSON null both become
            // null.
            val forcePageProgressionDirection = run {
                val childNode = node.get("forcePageProgressionDirection") ?: return@run null
                if (childNode.isNull) {
                    return@run null
                }
                ReaderViewPageProgressionDirection.parse(childNode)
            }

            val gestureOptions = run {
                val childNode = node.get("gestureOptions") ?: return@run null
                // Same object check as contentDisplayAreaOptions, minus the subtype dispatch. A
                // JSON null here throws rather than using ReaderViewGestureOptions().
                if (childNode is ObjectNode) {
                    return@run ReaderViewGestureOptions.parse(childNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing ReaderViewGestureOptions. Actual: ${childNode}")
                }
            } ?: ReaderViewGestureOptions()

            val pageContainerOptions = run {
                val childNode = node.get("pageContainerOptions") ?: return@run null
                if (childNode is ObjectNode) {
                    return@run PageContainerOptions.parse(childNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing PageContainerOptions. Actual: ${childNode}")
                }
            } ?: PageContainerOptions()

            val pageProgressionTimelineOptions = run {
                val childNode = node.get("pageProgressionTimelineOptions") ?: return@run null
                if (childNode is ObjectNode) {
                    return@run PageProgressionTimelineOptions.parse(childNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing PageProgressionTimelineOptions. Actual: ${childNode}")
                }
            } ?: PageProgressionTimelineOptions()

            val publicationStyleOptions = run {
                val childNode = node.get("publicationStyleOptions") ?: return@run null
                if (childNode is ObjectNode) {
                    return@run PublicationStyleOptions.parse(childNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing PublicationStyleOptions. Actual: ${childNode}")
                }
            } ?: PublicationStyleOptions()

            // asInt is lenient. Text "250" gives 250, 250.9 is cut to 250, and non-numeric text or
            // JSON null give 0 rather than 200. Only a missing key yields the default.
            val refreshDelayMs = run {
                val childNode = node.get("refreshDelayMs") ?: return@run null
                childNode.asInt()
            } ?: 200

            // The isNull check below is needed because asInt would turn JSON null into 0, which
            // would then look like a real duration.
            val rendererTransitionAnimationDurationMs = run {
                val childNode = node.get("rendererTransitionAnimationDurationMs") ?: return@run null
                if (childNode.isNull) {
                    return@run null
                }
                childNode.asInt()
            }

            // Same lenient reading as refreshDelayMs. A JSON null becomes 0, not 500.
            val rendererTransitionTimeoutMs = run {
                val childNode = node.get("rendererTransitionTimeoutMs") ?: return@run null
                childNode.asInt()
            } ?: 500

            // Last nested object, handled like the other object-typed fields. Its non-object check
            // still applies even though it comes after every other field.
            val transformManagerOptions = run {
                val childNode = node.get("transformManagerOptions") ?: return@run null
                if (childNode is ObjectNode) {
                    return@run ReaderViewTransformManagerOptions.parse(childNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing ReaderViewTransformManagerOptions. Actual: ${childNode}")
                }
            } ?: ReaderViewTransformManagerOptions()

            // Named arguments keep each value tied to its property, so reordering the
            // constructor's parameters does not break this call.
            return ReaderViewOptions(
                contentDisplayAreaOptions = contentDisplayAreaOptions,
                defaultPageProgressionDirection = defaultPageProgressionDirection,
                defaultStartPageSpreadSlot = defaultStartPageSpreadSlot,
                emitPointerMoveEventsOnHover = emitPointerMoveEventsOnHover,
                forcePageProgressionDirection = forcePageProgressionDirection,
                gestureOptions = gestureOptions,
                pageContainerOptions = pageContainerOptions,
                pageProgressionTimelineOptions = pageProgressionTimelineOptions,
                publicationStyleOptions = publicationStyleOptions,
                refreshDelayMs = refreshDelayMs,
                rendererTransitionAnimationDurationMs = rendererTransitionAnimationDurationMs,
                rendererTransitionTimeoutMs = rendererTransitionTimeoutMs,
                transformManagerOptions = transformManagerOptions,
            )
        }
    }
}
