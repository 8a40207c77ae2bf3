/*
 * Carries the options of a native resource provider across the bridge as JSON: serialize writes
 * the fields and parse rebuilds the object from an ObjectNode. resourceManifest is the only
 * optional field. It is left out on write when null and accepted as absent or JSON null on read,
 * while every other field is required.
 */
package com.telnetro.nativebridge.message.readingsystemengine

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.core.io.base.ResourceMetadata
import java.io.IOException

/** Writes its fields only; the caller opens and closes the object. */
data class NativeResourceProviderOptions(
    val id: Int,
    val baseUrl: String,
    val resourceManifest: List<ResourceMetadata>? = null,
    val discardResourceRequests: Boolean,
    val canRespondSynchronously: Boolean,
) {
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("id")
        generator.writeNumber(this.id)
        generator.writeFieldName("baseUrl")
        generator.writeString(this.baseUrl)
        // A null manifest writes no field, while an empty list writes "resourceManifest":[], so
        // parse can tell the two cases apart. Each entry gets its own object here because
        // ResourceMetadata.serialize is called between a start and an end object.
        this.resourceManifest?.let { value ->
            generator.writeFieldName("resourceManifest")
            generator.writeStartArray()
            for (item in value) {
                generator.writeStartObject()
                item.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }
        generator.writeFieldName("discardResourceRequests")
        generator.writeBoolean(this.discardResourceRequests)
        generator.writeFieldName("canRespondSynchronously")
        generator.writeBoolean(this.canRespondSynchronously)
    }

    companion object {
        /**
         * Fields are checked in declaration order, so when several are missing, the first one in
         * that order is the one reported.
         */
        fun parse(node: ObjectNode): NativeResourceProviderOptions {
            val id: Int = node.get("id")?.let { n -> n.asInt() }
            ?: throw IOException("JsonParser: Property missing when parsing NativeResourceProviderOptions: 'id'")
            val baseUrl: String = node.get("baseUrl")?.let { n -> n.asText() }
            ?: throw IOException("JsonParser: Property missing when parsing NativeResourceProviderOptions: 'baseUrl'")
            // An absent field or JSON null gives null, and [] gives an empty list. A non-array
            // value such as an object throws, and so does an array holding a non-object entry, for
            // example [1].
            val resourceManifest: List<ResourceMetadata>? = node.get("resourceManifest")?.takeUnless { it.isNull }?.let { n -> (n as? ArrayNode ?: throw IOException("JsonParser: Expected an array when parsing NativeResourceProviderOptions. Actual: $n")).map { item -> (item as? ObjectNode)?.let { ResourceMetadata.parse(it) } ?: throw IOException("JsonParser: Expected an object when parsing ResourceMetadata. Actual: $item") } }
            // Jackson's asBoolean turns a present but non-boolean value, such as JSON null, into
            // false instead of failing. The same applies to canRespondSynchronously.
            val discardResourceRequests: Boolean = node.get("discardResourceRequests")?.let { n -> n.asBoolean() }
            ?: throw IOException("JsonParser: Property missing when parsing NativeResourceProviderOptions: 'discardResourceRequests'")
            val canRespondSynchronously: Boolean = node.get("canRespondSynchronously")?.let { n -> n.asBoolean() }
            ?: throw IOException("JsonParser: Property missing when parsing NativeResourceProviderOptions: 'canRespondSynchronously'")
            return NativeResourceProviderOptions(id = id, baseUrl = baseUrl, resourceManifest = resourceManifest, discardResourceRequests = discardResourceRequests, canRespondSynchronously = canRespondSynchronously)
        }
    }
}
