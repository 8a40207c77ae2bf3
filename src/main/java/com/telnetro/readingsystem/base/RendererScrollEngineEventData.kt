/*
 * Carries one scroll event's distance, position and whether the user caused it, and converts it to
 * and from JSON with Jackson. serialize lets the superclass write its fields, then appends the
 * three scroll fields as name and value pairs. parse gathers an ObjectNode's fields into nullable
 * locals, then builds the event, defaulting objectType and raising IOException for any other
 * absent property.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Event data for a scroll of the content.
 */
public class RendererScrollEngineEventData internal constructor(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.RENDERER_SCROLL_ENGINE_EVENT,
    type: EngineEventDataType,
    /**
     * The amount of scrolling.
     */
    public val scrollDistance: Double,
    /**
     * The scroll position.
     */
    public val scrollTop: Double,
    /**
     * Whether the scrolling was caused by user interaction or not.
     */
    public val userGenerated: Boolean,
) : ReaderViewEngineEventData(objectType = objectType, type = type) {
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // The superclass writes its own fields first, so the scroll fields follow them in the same
        // output.
        super.serialize(generator)

        generator.writeFieldName("scrollDistance")
        generator.writeNumber(scrollDistance)

        generator.writeFieldName("scrollTop")
        generator.writeNumber(scrollTop)

        generator.writeFieldName("userGenerated")
        generator.writeBoolean(userGenerated)
    }

    internal companion object {
        @Throws(IOException::class)
        fun parse(jsonNode: ObjectNode): RendererScrollEngineEventData {
            // Each value starts as null so that a property's absence can still be detected after
            // the loop; if a key repeats, the later value wins.
            var objectType: EngineEventDataObjectType? = null
            var type: EngineEventDataType? = null
            var scrollDistance: Double? = null
            var scrollTop: Double? = null
            var userGenerated: Boolean? = null

            // Unlisted keys are skipped, and asDouble and asBoolean coerce rather than fail, so a
            // present but mistyped value yields a Jackson default such as 0.0 or false instead of
            // a missing-property error.
            fun parseProperty(key: String, value: JsonNode) {
                when (key) {
                    "objectType" -> objectType = EngineEventDataObjectType.parse(value)
                    "type" -> type = EngineEventDataType.parse(value)
                    "scrollDistance" -> scrollDistance = value.asDouble()
                    "scrollTop" -> scrollTop = value.asDouble()
                    "userGenerated" -> userGenerated = value.asBoolean()
                }
            }

            jsonNode.fields().forEach { (key, value) -> parseProperty(key = key, value = value) }

            // Returning Nothing lets this sit on the right of the elvis operator for a property of
            // any type.
            fun throwPropertyMissingError(property: String): Nothing {
                throw IOException(
                    "JsonParser: Property missing when parsing RendererScrollEngineEventData: '$property'"
                )
            }

            // Arguments are checked in order, so JSON holding only scrollTop fails on 'type', the
            // first absent required property.
            return RendererScrollEngineEventData(
                objectType = objectType ?: EngineEventDataObjectType.RENDERER_SCROLL_ENGINE_EVENT,
                type = type ?: throwPropertyMissingError("type"),
                scrollDistance = scrollDistance ?: throwPropertyMissingError("scrollDistance"),
                scrollTop = scrollTop ?: throwPropertyMissingError("scrollTop"),
                userGenerated = userGenerated ?: throwPropertyMissingError("userGenerated"),
            )
        }
    }
}
