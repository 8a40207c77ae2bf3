/*
 * Describes the media resource behind a media element in an engine event and converts it to and
 * from JSON fields. serialize writes the four properties as fields into an object the caller has
 * already opened. parse reads them back from an ObjectNode and requires every key to be present. A
 * null resourceUrl is written as an explicit JSON null, which parse accepts, so the two round-trip
 * any instance whose category does.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.io.base.MediaTypeCategory
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Additional data to help identify the media element
 */
data class EngineEventMediaResourceData (
    val isDataUrl: Boolean,
    val isRemoteUrl: Boolean,
    val mediaTypeCategory: MediaTypeCategory,
    val resourceUrl: String?
)
{
    /**
     * Does not write start or end object tokens, so the caller must open the object before this
     * call and close it after.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("isDataUrl")
        generator.writeBoolean(this.isDataUrl)

        generator.writeFieldName("isRemoteUrl")
        generator.writeBoolean(this.isRemoteUrl)

        generator.writeFieldName("mediaTypeCategory")
        this.mediaTypeCategory.serialize(generator)

        val resourceUrl = this.resourceUrl
        if (resourceUrl != null) {
            generator.writeFieldName("resourceUrl")
            generator.writeString(resourceUrl)
        } else {
            // Writing an explicit null rather than omitting the key is required, because parse
            // throws when resourceUrl is absent.
            generator.writeNullField("resourceUrl")
        }

    }

    companion object {

        /**
         * Properties are checked in the order isDataUrl, isRemoteUrl, mediaTypeCategory,
         * resourceUrl. When several are missing, only the first of them in that order is named in
         * the IOException.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): EngineEventMediaResourceData {
            val isDataUrl: Boolean
            val isRemoteUrl: Boolean
            val mediaTypeCategory: MediaTypeCategory
            val resourceUrl: String?

            val isDataUrlNode: JsonNode? = node.get("isDataUrl")
            if (isDataUrlNode != null) {
                // asBoolean coerces a node of another type instead of rejecting it, so only a
                // missing key, not a wrong type, makes this step throw.
                isDataUrl = isDataUrlNode.asBoolean()
            } else {
                throw IOException("JsonParser: Property missing when parsing EngineEventMediaResourceData: 'isDataUrl'")
            }

            val isRemoteUrlNode: JsonNode? = node.get("isRemoteUrl")
            if (isRemoteUrlNode != null) {
                isRemoteUrl = isRemoteUrlNode.asBoolean()
            } else {
                throw IOException("JsonParser: Property missing when parsing EngineEventMediaResourceData: 'isRemoteUrl'")
            }

            val mediaTypeCategoryNode: JsonNode? = node.get("mediaTypeCategory")
            if (mediaTypeCategoryNode != null) {
                mediaTypeCategory = MediaTypeCategory.parse(mediaTypeCategoryNode)
            } else {
                throw IOException("JsonParser: Property missing when parsing EngineEventMediaResourceData: 'mediaTypeCategory'")
            }

            val resourceUrlNode: JsonNode? = node.get("resourceUrl")
            if (resourceUrlNode != null) {
                // A present JSON null maps to a null resourceUrl, and any other node is taken as
                // its text.
                resourceUrl = if (resourceUrlNode.isNull) null else resourceUrlNode.asText()
            } else {
                throw IOException("JsonParser: Property missing when parsing EngineEventMediaResourceData: 'resourceUrl'")
            }

            // Reached only when all four keys were present.
            return EngineEventMediaResourceData(isDataUrl, isRemoteUrl, mediaTypeCategory, resourceUrl)
        }
    }
}
