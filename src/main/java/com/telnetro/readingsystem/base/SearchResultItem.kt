/*
 * Holds one search hit (the matched text, the text on either side of it, its locator and the spine
 * index of its reader document) and converts it to and from Jackson JSON. parse reads an
 * ObjectNode one key at a time, hands the nested locator object to SimpleLocatorData.parse, and
 * throws IOException at the first absent key. serialize writes the same five keys in the same
 * order but only as fields, so the caller must open and close the enclosing JSON object around it.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.locator.SimpleLocatorData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class SearchResultItem(
  val locator: SimpleLocatorData,
  val matchingText: String,
  val readerDocumentIndexInSpine: Int,
  val textAfter: String,
  val textBefore: String
) {

	public companion object {
		@Throws(IOException::class)
		public fun parse(node: ObjectNode): SearchResultItem {
			// Only an absent key triggers this throw. For an explicit JSON null, Jackson returns a
			// NullNode rather than Kotlin null, and that NullNode then fails the ObjectNode check
			// below.
			val propertyLocator =
				node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing SearchResultItem: 'locator'")
			val parsedLocator = propertyLocator.let { objectNode ->
				if (objectNode !is ObjectNode) {
					throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $objectNode")
				}
				SimpleLocatorData.parse(objectNode)
			}

			val propertyMatchingText =
				node.get("matchingText") ?: throw IOException("JsonParser: Property missing when parsing SearchResultItem: 'matchingText'")
			val parsedMatchingText = propertyMatchingText.asText()

			val propertyReaderDocumentIndexInSpine =
				node.get("readerDocumentIndexInSpine") ?: throw IOException("JsonParser: Property missing when parsing SearchResultItem: 'readerDocumentIndexInSpine'")
			// asInt coerces rather than rejects: a numeric string such as "7" yields 7, while a
			// non-numeric value such as "abc", or a JSON null, yields 0.
			val parsedReaderDocumentIndexInSpine = propertyReaderDocumentIndexInSpine.asInt()

			val propertyTextAfter =
				node.get("textAfter") ?: throw IOException("JsonParser: Property missing when parsing SearchResultItem: 'textAfter'")
			val parsedTextAfter = propertyTextAfter.asText()

			val propertyTextBefore =
				node.get("textBefore") ?: throw IOException("JsonParser: Property missing when parsing SearchResultItem: 'textBefore'")
			val parsedTextBefore = propertyTextBefore.asText()

			return SearchResultItem(
				locator = parsedLocator,
				matchingText = parsedMatchingText,
				readerDocumentIndexInSpine = parsedReaderDocumentIndexInSpine,
				textAfter = parsedTextAfter,
				textBefore = parsedTextBefore
			)
		}
	}

	@Throws(IOException::class)
	public fun serialize(generator: JsonGenerator) {
		generator.writeFieldName("locator")
		// The nested object's braces are written here because SimpleLocatorData.serialize is
		// called between them and writes only the locator's own fields.
		generator.writeStartObject()
		this.locator.serialize(generator)
		generator.writeEndObject()

		generator.writeFieldName("matchingText")
		generator.writeString(this.matchingText)

		generator.writeFieldName("readerDocumentIndexInSpine")
		generator.writeNumber(this.readerDocumentIndexInSpine)

		generator.writeFieldName("textAfter")
		generator.writeString(this.textAfter)

		generator.writeFieldName("textBefore")
		generator.writeString(this.textBefore)
	}

}
