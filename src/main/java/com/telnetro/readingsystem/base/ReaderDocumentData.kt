/*
 * Describes one document as the reader sees it: the sync media formats on offer, its spine index,
 * a locator, reflow and render flags and a second spine index. serialize writes the six fields
 * into an object the caller has opened, nesting the formats as an array and the locator as an
 * object. parse reads the same six names back from an ObjectNode and fails with IOException on any
 * missing one. Per-element and locator work goes to SyncMediaFormat and SimpleLocatorData.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.locator.SimpleLocatorData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class ReaderDocumentData(
    val availableSyncMediaFormats: List<SyncMediaFormat>,
    /**
     * The index in the spine.
     */
    val indexInSpine: Int,
    val locator: SimpleLocatorData,
    val reflowable: Boolean,
    val renderable: Boolean,
    val sourceContentDocumentIndexInSpine: Int
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("availableSyncMediaFormats")
        generator.writeStartArray()

        for (option in availableSyncMediaFormats) {
            option.serialize(generator)
        }

        generator.writeEndArray()

        generator.writeFieldName("indexInSpine")
        generator.writeNumber(indexInSpine)

        generator.writeFieldName("locator")
        // The braces are written here around locator.serialize, so the locator lands as a nested
        // object, which is the shape parse insists on.
        generator.writeStartObject()
        locator.serialize(generator)
        generator.writeEndObject()

        generator.writeFieldName("reflowable")
        generator.writeBoolean(reflowable)

        generator.writeFieldName("renderable")
        generator.writeBoolean(renderable)

        generator.writeFieldName("sourceContentDocumentIndexInSpine")
        generator.writeNumber(sourceContentDocumentIndexInSpine)
    }
    
    companion object {
        /**
         * Properties are checked in the order serialize writes them, and the format array is fully
         * parsed element by element before indexInSpine is looked up, so a bad format element
         * surfaces before a missing index.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderDocumentData {
            val availableSyncMediaFormatsNode = node.get("availableSyncMediaFormats") ?:
                throw IOException("JsonParser: Property missing when parsing ReaderDocumentData: 'availableSyncMediaFormats'")

            val availableSyncMediaFormats = availableSyncMediaFormatsNode.map { SyncMediaFormat.parse(it) }

            val indexInSpineNode = node.get("indexInSpine") ?:
                throw IOException("JsonParser: Property missing when parsing ReaderDocumentData: 'indexInSpine'")

            // asInt does not fail on a wrong type: the text "4" gives 4, while "abc" gives 0,
            // which looks the same as a real index 0.
            val indexInSpine = indexInSpineNode.asInt()
            val locator1Node = node.get("locator") ?:
                throw IOException("JsonParser: Property missing when parsing ReaderDocumentData: 'locator'")

            // Only an object is accepted, since SimpleLocatorData.parse takes an ObjectNode; an
            // array or a string stops parsing here, with the node's JSON text in the message.
            if (!(locator1Node is ObjectNode)) {
                throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $locator1Node")
            }

            val locator = SimpleLocatorData.parse(locator1Node)
            val reflowableNode = node.get("reflowable") ?:
                throw IOException("JsonParser: Property missing when parsing ReaderDocumentData: 'reflowable'")

            val reflowable = reflowableNode.asBoolean()
            val renderableNode = node.get("renderable") ?:
                throw IOException("JsonParser: Property missing when parsing ReaderDocumentData: 'renderable'")

            val renderable = renderableNode.asBoolean()
            val sourceContentDocumentIndexInSpineNode = node.get("sourceContentDocumentIndexInSpine") ?:
                throw IOException("JsonParser: Property missing when parsing ReaderDocumentData: 'sourceContentDocumentIndexInSpine'")

            // Read the same way as indexInSpine, so a non-numeric value here also becomes 0.
            val sourceContentDocumentIndexInSpine = sourceContentDocumentIndexInSpineNode.asInt()

            return ReaderDocumentData(
                availableSyncMediaFormats,
                indexInSpine,
                locator,
                reflowable,
                renderable,
                sourceContentDocumentIndexInSpine
            )
        }
    }
}
