/*
 * Describes one content document (its URL, spine index, flags, layout, media type and spread
 * settings) and converts it to and from JSON. serialize emits the fields without opening or
 * closing an object, and hands the three enum fields to their own serialize methods, which write a
 * bare string. parse reads each key from an ObjectNode tree, so key order does not matter, and
 * passes enum nodes to the matching enum parse. Every key must be present, including mediaType, so
 * serialize always writes it.
 */
package com.telnetro.core.publication.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

data class ContentDocumentData(
    val contentUrl: String,
    val hasRemoteResources: Boolean,
    val inLinearContent: Boolean,
    val indexInSpine: Int,
    val layout: ContentDocumentLayout,
    val mediaType: String?,
    val pageSpreadSlot: PageSpreadSlot,
    val scripted: Boolean,
    val syntheticSpreadBehavior: SyntheticSpreadBehavior,
) {
    /**
     * The caller must have started a JSON object and must close it afterwards, because only field
     * names and values are written here.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("contentUrl")
        generator.writeString(contentUrl)
        generator.writeFieldName("hasRemoteResources")
        generator.writeBoolean(hasRemoteResources)
        generator.writeFieldName("inLinearContent")
        generator.writeBoolean(inLinearContent)
        generator.writeFieldName("indexInSpine")
        generator.writeNumber(indexInSpine)
        generator.writeFieldName("layout")
        layout.serialize(generator)
        // A null mediaType is written as an explicit "mediaType": null rather than left out,
        // because parse rejects a missing key.
        if (mediaType != null) {
            generator.writeFieldName("mediaType")
            generator.writeString(mediaType)
        } else {
            generator.writeNullField("mediaType")
        }
        generator.writeFieldName("pageSpreadSlot")
        pageSpreadSlot.serialize(generator)
        generator.writeFieldName("scripted")
        generator.writeBoolean(scripted)
        generator.writeFieldName("syntheticSpreadBehavior")
        syntheticSpreadBehavior.serialize(generator)
    }


    companion object {
        /**
         * Missing keys throw IOException, but present keys of the wrong type are coerced:
         * asBoolean and asInt fall back to false and 0 when Jackson cannot convert, so the string
         * "abc" for indexInSpine yields 0.
         */
        fun parse(node: ObjectNode): ContentDocumentData {
            return ContentDocumentData(
                contentUrl = run {
                    val child = node.get("contentUrl") ?: throw IOException("JsonParser: Property missing when parsing ContentDocumentData: 'contentUrl'")
                    child.asText()
                },
                hasRemoteResources = run {
                    val child = node.get("hasRemoteResources") ?: throw IOException("JsonParser: Property missing when parsing ContentDocumentData: 'hasRemoteResources'")
                    child.asBoolean()
                },
                inLinearContent = run {
                    val child = node.get("inLinearContent") ?: throw IOException("JsonParser: Property missing when parsing ContentDocumentData: 'inLinearContent'")
                    child.asBoolean()
                },
                indexInSpine = run {
                    val child = node.get("indexInSpine") ?: throw IOException("JsonParser: Property missing when parsing ContentDocumentData: 'indexInSpine'")
                    child.asInt()
                },
                layout = run {
                    val child = node.get("layout") ?: throw IOException("JsonParser: Property missing when parsing ContentDocumentData: 'layout'")
                    ContentDocumentLayout.parse(child)
                },
                mediaType = run {
                    val child = node.get("mediaType") ?: throw IOException("JsonParser: Property missing when parsing ContentDocumentData: 'mediaType'")
                    // node.get returns a NullNode for an explicit JSON null but Kotlin null for an
                    // absent key, so only the absent case throws above and the explicit null ends
                    // up here.
                    if (child.isNull) {
                        null
                    } else {
                        child.asText()
                    }
                },
                pageSpreadSlot = run {
                    val child = node.get("pageSpreadSlot") ?: throw IOException("JsonParser: Property missing when parsing ContentDocumentData: 'pageSpreadSlot'")
                    PageSpreadSlot.parse(child)
                },
                scripted = run {
                    val child = node.get("scripted") ?: throw IOException("JsonParser: Property missing when parsing ContentDocumentData: 'scripted'")
                    child.asBoolean()
                },
                syntheticSpreadBehavior = run {
                    val child = node.get("syntheticSpreadBehavior") ?: throw IOException("JsonParser: Property missing when parsing ContentDocumentData: 'syntheticSpreadBehavior'")
                    SyntheticSpreadBehavior.parse(child)
                },
            )
        }
    }
}
