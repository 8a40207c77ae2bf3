/*
 * Reads and writes one metadata entry as JSON, made of a content value, an optional scheme, a
 * property and nested refinements of the same type. serialize emits only fields, so the caller
 * must open and close the enclosing object, as serialize itself does for each nested value. parse
 * requires all four keys and recurses through RdfaProperty and itself. serialize writes every key,
 * with a null scheme as an explicit null, to match the keys parse requires.
 */
package com.telnetro.core.publication.base

import com.telnetro.core.base.LocalizableString
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class PublicationMetadataItem(
    val content: LocalizableString,
    val contentScheme: RdfaProperty?,
    val property: RdfaProperty,
    val refinedBy: List<PublicationMetadataItem>
) {

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.apply {
            writeFieldName("content")
            writeStartObject()
            content.serialize(this)
            writeEndObject()

            // The null branch writes "contentScheme": null rather than leaving the key out,
            // because parse rejects a missing key.
            contentScheme?.let {
                writeFieldName("contentScheme")
                writeStartObject()
                it.serialize(this)
                writeEndObject()
            } ?: writeNullField("contentScheme")

            writeFieldName("property")
            writeStartObject()
            property.serialize(this)
            writeEndObject()

            writeFieldName("refinedBy")
            writeStartArray()
            // Each refinement is wrapped in its own object, and the recursion goes to any depth.
            refinedBy.forEach {
                writeStartObject()
                it.serialize(this)
                writeEndObject()
            }
            writeEndArray()
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): PublicationMetadataItem {
            val __content: LocalizableString
            // The inner let returns Unit, which is non-null. So the first elvis throws only for a
            // non-object node, and the outer one only for a missing key.
            node.get("content")?.let { contentNode ->
                (contentNode as? ObjectNode)?.let {
                    __content = LocalizableString.parse(it)
                } ?: throw IOException("JsonParser: Expected an object when parsing LocalizableString. Actual: $contentNode")
            } ?: throw IOException("JsonParser: Property missing when parsing PublicationMetadataItem: 'content'")

            // Unlike the other keys, this one may hold JSON null, but it must still be present.
            val __contentScheme: RdfaProperty?
            node.get("contentScheme")?.let { contentSchemeNode ->
                if (contentSchemeNode.isNull) {
                    __contentScheme = null
                } else {
                    (contentSchemeNode as? ObjectNode)?.let {
                        __contentScheme = RdfaProperty.parse(it)
                    } ?: throw IOException("JsonParser: Expected an object when parsing RdfaProperty. Actual: $contentSchemeNode")
                }
            } ?: throw IOException("JsonParser: Property missing when parsing PublicationMetadataItem: 'contentScheme'")

            val __property: RdfaProperty
            node.get("property")?.let { propertyNode ->
                (propertyNode as? ObjectNode)?.let {
                    __property = RdfaProperty.parse(it)
                } ?: throw IOException("JsonParser: Expected an object when parsing RdfaProperty. Actual: $propertyNode")
            } ?: throw IOException("JsonParser: Property missing when parsing PublicationMetadataItem: 'property'")

            val __refinedBy: List<PublicationMetadataItem>
            // Iterating a JsonNode yields an array's elements. A scalar or null node gives an
            // empty list, and an object's field values are each parsed as items.
            node.get("refinedBy")?.let { refinedByNode ->
                __refinedBy = refinedByNode.map {
                    (it as? ObjectNode)?.let {
                        PublicationMetadataItem.parse(it)
                    } ?: throw IOException("JsonParser: Expected an object when parsing PublicationMetadataItem. Actual: $it")
                }
            } ?: throw IOException("JsonParser: Property missing when parsing PublicationMetadataItem: 'refinedBy'")

            return PublicationMetadataItem(
                content = __content,
                contentScheme = __contentScheme,
                property = __property,
                refinedBy = __refinedBy
            )
        }
    }
}
