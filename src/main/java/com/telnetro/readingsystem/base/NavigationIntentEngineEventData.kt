/*
 * Carries a navigation intent event for the reader view and converts it to and from Jackson JSON.
 * serialize writes the parent's fields first and then this event's own fields, into an object the
 * caller has already opened. The companion parse reads an ObjectNode back into a new instance. The
 * two sides agree on one shape: serialize writes each of the three nullable properties in every
 * case, as a number, an object or an explicit JSON null, and parse requires each of those keys to
 * be present. objectType is the only field parse lets fall back to a default.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.locator.SimpleLocatorData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

public class NavigationIntentEngineEventData(
    public override val objectType: EngineEventDataObjectType = EngineEventDataObjectType.NAVIGATION_INTENT_ENGINE_EVENT,
    public override val type: EngineEventDataType,
    public val internalNavigation: Boolean,
    public val locator: SimpleLocatorData,
    public val readerDocumentIndexInSpine: Int?,
    public val relatedEvent: MouseEngineEventData?,
    public val sourceReaderDocumentIndexInSpine: Int?,
): ReaderViewEngineEventData(objectType, type) {
    @Throws(IOException::class)
    public override fun serialize(generator: JsonGenerator) {
        // Runs first, so the inherited fields come before the subclass fields in the same object.
        super.serialize(generator)

        generator.writeFieldName("internalNavigation")
        generator.writeBoolean(this.internalNavigation)
        generator.writeFieldName("locator")
        // The locator is written as a nested object whose braces are opened and closed here, with
        // its own serialize filling in the fields between them; relatedEvent is wrapped the same
        // way.
        generator.writeStartObject()
        this.locator.serialize(generator)
        generator.writeEndObject()
        if (this.readerDocumentIndexInSpine != null) {
            generator.writeFieldName("readerDocumentIndexInSpine")
            generator.writeNumber(this.readerDocumentIndexInSpine)
        } else {
            // A null index is written as an explicit null field rather than left out, because
            // parse throws when the key is missing.
            generator.writeNullField("readerDocumentIndexInSpine")
        }
        if (this.relatedEvent != null) {
            generator.writeFieldName("relatedEvent")
            generator.writeStartObject()
            this.relatedEvent.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("relatedEvent")
        }
        if (this.sourceReaderDocumentIndexInSpine != null) {
            generator.writeFieldName("sourceReaderDocumentIndexInSpine")
            generator.writeNumber(this.sourceReaderDocumentIndexInSpine)
        } else {
            generator.writeNullField("sourceReaderDocumentIndexInSpine")
        }
    }
    
    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): NavigationIntentEngineEventData {
            // An absent objectType falls back to the navigation-intent constant, matching the
            // constructor default; a present value goes to EngineEventDataObjectType.parse as it
            // is.
            val objectType = if (node.get("objectType") != null) EngineEventDataObjectType.parse(node.get("objectType")) else EngineEventDataObjectType.NAVIGATION_INTENT_ENGINE_EVENT
            val type = EngineEventDataType.parse(
                node.get("type") ?: throw IOException("JsonParser: Property missing when parsing NavigationIntentEngineEventData: 'type'")
            )
            // asBoolean does not check the node type, and Jackson returns false for values it
            // cannot read as a boolean, so a value like "yes" parses as false instead of failing;
            // only a missing key raises IOException.
            val internalNavigation = (
                node.get("internalNavigation") ?: throw IOException("JsonParser: Property missing when parsing NavigationIntentEngineEventData: 'internalNavigation'")
            ).asBoolean()
            // A locator that is present but not an object, including a JSON null, fails here with
            // the offending node in the message.
            val locator = SimpleLocatorData.parse(
                (node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing NavigationIntentEngineEventData: 'locator'")) as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + node.get("locator"))
            )
            // The key must exist, but an explicit JSON null yields Kotlin null; otherwise asInt
            // reads it, so 3 gives 3 while a non-numeric string gives Jackson's default of 0.
            val readerDocumentIndexInSpine = if ((node.get("readerDocumentIndexInSpine") ?: throw IOException("JsonParser: Property missing when parsing NavigationIntentEngineEventData: 'readerDocumentIndexInSpine'")).isNull()) 
              null else (node.get("readerDocumentIndexInSpine") ?: throw IOException("JsonParser: Property missing when parsing NavigationIntentEngineEventData: 'readerDocumentIndexInSpine'")).asInt()
            // relatedEvent follows the same present-or-null rule, and a non-null value must be an
            // object before it is handed to MouseEngineEventData.parse.
            val relatedEvent = if ((node.get("relatedEvent") ?: throw IOException("JsonParser: Property missing when parsing NavigationIntentEngineEventData: 'relatedEvent'")).isNull()) 
              null else MouseEngineEventData.parse((node.get("relatedEvent") ?: throw IOException("JsonParser: Property missing when parsing NavigationIntentEngineEventData: 'relatedEvent'")) as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing MouseEngineEventData. Actual: " + node.get("relatedEvent")))
            val sourceReaderDocumentIndexInSpine = if ((node.get("sourceReaderDocumentIndexInSpine") ?: throw IOException("JsonParser: Property missing when parsing NavigationIntentEngineEventData: 'sourceReaderDocumentIndexInSpine'")).isNull()) 
              null else (node.get("sourceReaderDocumentIndexInSpine") ?: throw IOException("JsonParser: Property missing when parsing NavigationIntentEngineEventData: 'sourceReaderDocumentIndexInSpine'")).asInt()
            return NavigationIntentEngineEventData(objectType = objectType, type = type, internalNavigation = internalNavigation, locator = locator, readerDocumentIndexInSpine = readerDocumentIndexInSpine, relatedEvent = relatedEvent, sourceReaderDocumentIndexInSpine = sourceReaderDocumentIndexInSpine)
        }
    }
}
