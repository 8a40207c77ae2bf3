/*
 * Models the engine event for a changed selection: whether it is a range, plus an optional
 * locator, spine index and selected text, on top of the objectType/type pair held by
 * ReaderViewEngineEventData. parse fills in the selection-changed objectType when that key is
 * absent and requires every other key. For the three nullable fields, parse maps an explicit JSON
 * null to Kotlin null. serialize writes the base-class fields first and then writes each of the
 * four added keys every time, with an explicit null when empty, so parse can read its output back.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.locator.SimpleLocatorData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public class SelectionChangedEngineEventData(
	objectType: EngineEventDataObjectType = EngineEventDataObjectType.SELECTION_CHANGED_ENGINE_EVENT,
	type: EngineEventDataType,
  val isRange: Boolean,
  val locator: SimpleLocatorData?,
  val readerDocumentIndexInSpine: Int?,
  val selectionText: String?
) : ReaderViewEngineEventData(objectType, type) {

	public companion object {
		@Throws(IOException::class)
		public fun parse(node: ObjectNode): SelectionChangedEngineEventData {
			val propertyObjectType = node.get("objectType")
			// Only a missing key falls back to the default; any present value, including a JSON
			// null, goes to EngineEventDataObjectType.parse.
			val parsedObjectType = when (propertyObjectType) {
				null -> EngineEventDataObjectType.SELECTION_CHANGED_ENGINE_EVENT
				else -> EngineEventDataObjectType.parse(propertyObjectType)
			}

			val propertyType =
				node.get("type") ?: throw IOException("JsonParser: Property missing when parsing SelectionChangedEngineEventData: 'type'")
			val parsedType = EngineEventDataType.parse(propertyType)

			val propertyIsRange =
				node.get("isRange") ?: throw IOException("JsonParser: Property missing when parsing SelectionChangedEngineEventData: 'isRange'")
			// asBoolean yields false for a value it cannot read as true, so a malformed isRange
			// becomes false rather than failing.
			val parsedIsRange = propertyIsRange.asBoolean()

			val propertyLocator =
				node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing SelectionChangedEngineEventData: 'locator'")
			// The key must be present even when nothing is selected: {"locator": null} gives null,
			// whereas leaving the key out throws.
			val parsedLocator = if (propertyLocator.isNull) null else propertyLocator.let { objectNode ->
				if (objectNode !is ObjectNode) {
					throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $objectNode")
				}
				SimpleLocatorData.parse(objectNode)
			}

			val propertyReaderDocumentIndexInSpine =
				node.get("readerDocumentIndexInSpine") ?: throw IOException("JsonParser: Property missing when parsing SelectionChangedEngineEventData: 'readerDocumentIndexInSpine'")
			val parsedReaderDocumentIndexInSpine = if (propertyReaderDocumentIndexInSpine.isNull) null else propertyReaderDocumentIndexInSpine.asInt()

			val propertySelectionText =
				node.get("selectionText") ?: throw IOException("JsonParser: Property missing when parsing SelectionChangedEngineEventData: 'selectionText'")
			val parsedSelectionText = if (propertySelectionText.isNull) null else propertySelectionText.asText()

			return SelectionChangedEngineEventData(
				objectType = parsedObjectType,
				type = parsedType,
				isRange = parsedIsRange,
				locator = parsedLocator,
				readerDocumentIndexInSpine = parsedReaderDocumentIndexInSpine,
				selectionText = parsedSelectionText
			)
		}
	}

	@Throws(IOException::class)
	override fun serialize(generator: JsonGenerator) {
		// Base fields come before this class's fields; the caller must already have opened the
		// enclosing object and closes it afterwards.
		super.serialize(generator)

		generator.writeFieldName("isRange")
		generator.writeBoolean(this.isRange)

		if (this.locator != null) {
			generator.writeFieldName("locator")
			generator.writeStartObject()
			this.locator.serialize(generator)
			generator.writeEndObject()
		} else {
			generator.writeNullField("locator")
		}

		if (this.readerDocumentIndexInSpine != null) {
			generator.writeFieldName("readerDocumentIndexInSpine")
			generator.writeNumber(this.readerDocumentIndexInSpine)
		} else {
			generator.writeNullField("readerDocumentIndexInSpine")
		}

		if (this.selectionText != null) {
			generator.writeFieldName("selectionText")
			generator.writeString(this.selectionText)
		} else {
			generator.writeNullField("selectionText")
		}
	}

}
