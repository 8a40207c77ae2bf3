/*
 * Holds the limits and removal behaviour for reader view transforms and converts them to and from
 * Jackson JSON. serialize writes the five properties as fields into an object the caller has
 * already opened, and the companion parse reads the same field names back from an ObjectNode. The
 * nullable limits are written as explicit JSON null and read back as null. The two non-null
 * settings fall back to their constructor defaults when their field is absent.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.base.Length
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options for configuring transforms of the reader view.
 *
 * @property maxPanOffsetHorizontal Maximum allowed horizontal pan (movement along the x-axis).
 * @property maxPanOffsetVertical Maximum allowed vertical pan (movement along the y-axis).
 * @property maxScaleFactor Maximum allowed scale factor.
 * @property removeTransformAnimationDurationMs Duration of the animation (in milliseconds)
 *                                           when removing the transform. Defaults to 300ms.
 * @property removeTransformOnNavigation Should the transform be automatically removed when navigating?
 *                                    Defaults to true.
 */
public data class ReaderViewTransformManagerOptions(
    public val maxPanOffsetHorizontal: Length? = null,
    public val maxPanOffsetVertical: Length? = null,
    public val maxScaleFactor: Double? = null,
    public val removeTransformAnimationDurationMs: Int = 300,
    public val removeTransformOnNavigation: Boolean = true
) {
    /**
     * Writes only the fields, with no enclosing braces, so the caller must call writeStartObject
     * before and writeEndObject after. A null limit is still emitted as a null field, so the
     * output always contains all five field names.
     */
    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        if (maxPanOffsetHorizontal != null) {
            generator.writeFieldName("maxPanOffsetHorizontal")
            // Length.serialize is wrapped in its own start and end object here, so it is expected
            // to emit only the fields of the nested object.
            generator.writeStartObject()
            maxPanOffsetHorizontal.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("maxPanOffsetHorizontal")
        }
        if (maxPanOffsetVertical != null) {
            generator.writeFieldName("maxPanOffsetVertical")
            generator.writeStartObject()
            maxPanOffsetVertical.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("maxPanOffsetVertical")
        }
        if (maxScaleFactor != null) {
            generator.writeFieldName("maxScaleFactor")
            generator.writeNumber(maxScaleFactor)
        } else {
            generator.writeNullField("maxScaleFactor")
        }
        generator.writeFieldName("removeTransformAnimationDurationMs")
        generator.writeNumber(removeTransformAnimationDurationMs)
        generator.writeFieldName("removeTransformOnNavigation")
        generator.writeBoolean(removeTransformOnNavigation)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): ReaderViewTransformManagerOptions {
            // An absent field and an explicit JSON null both give a null limit. Any other
            // non-object value, such as a number or a string, is rejected with an IOException
            // before Length.parse sees it.
            val maxPanOffsetHorizontalNode: JsonNode? = node.get("maxPanOffsetHorizontal")
            val maxPanOffsetHorizontal: Length? =
                if (maxPanOffsetHorizontalNode == null || maxPanOffsetHorizontalNode.isNull) {
                    null
                } else {
                    if (maxPanOffsetHorizontalNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing Length. Actual: $maxPanOffsetHorizontalNode")
                    }
                    Length.parse(maxPanOffsetHorizontalNode)
                }
            val maxPanOffsetVerticalNode: JsonNode? = node.get("maxPanOffsetVertical")
            val maxPanOffsetVertical: Length? =
                if (maxPanOffsetVerticalNode == null || maxPanOffsetVerticalNode.isNull) {
                    null
                } else {
                    if (maxPanOffsetVerticalNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing Length. Actual: $maxPanOffsetVerticalNode")
                    }
                    Length.parse(maxPanOffsetVerticalNode)
                }
            val maxScaleFactorNode: JsonNode? = node.get("maxScaleFactor")
            // asDouble converts whatever node is present, so a numeric string such as "2.5" yields
            // 2.5 instead of raising an error.
            val maxScaleFactor: Double? =
                if (maxScaleFactorNode != null && !maxScaleFactorNode.isNull) maxScaleFactorNode.asDouble() else null
            val removeTransformAnimationDurationMsNode: JsonNode? = node.get("removeTransformAnimationDurationMs")
            // Only a missing field falls back to 300. A present node, including JSON null, goes
            // through asInt and its converted value is used.
            val removeTransformAnimationDurationMs: Int = removeTransformAnimationDurationMsNode?.asInt() ?: 300
            val removeTransformOnNavigationNode: JsonNode? = node.get("removeTransformOnNavigation")
            // As with the duration, the default true applies only when the field is missing. A
            // present node is converted by asBoolean.
            val removeTransformOnNavigation: Boolean = removeTransformOnNavigationNode?.asBoolean() ?: true
            return ReaderViewTransformManagerOptions(
                maxPanOffsetHorizontal,
                maxPanOffsetVertical,
                maxScaleFactor,
                removeTransformAnimationDurationMs,
                removeTransformOnNavigation
            )
        }
    }
}
