/*
 * Pairs an optional millisecond duration with resource metadata and converts the pair to and from
 * Jackson JSON. serialize writes the two fields into an object the caller has already opened and
 * wraps the metadata in its own nested object. parse reads both back from an ObjectNode and throws
 * IOException when either key is absent or when the metadata is not an object.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.io.base.ResourceMetadata
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class SyncMediaObjectData(
    /**
     * The duration in milliseconds, or null.
     */
    public val durationMs: Int?,

    public val resourceMetadata: ResourceMetadata,
) {
    public fun serialize(generator: JsonGenerator) {
        val durationMsTemp = this.durationMs
        if (durationMsTemp != null) {
            generator.writeFieldName("durationMs")
            generator.writeNumber(durationMsTemp)
        } else {
            // A null duration is written as an explicit JSON null rather than left out, because
            // parse treats a missing durationMs key as an error.
            generator.writeNullField("durationMs")
        }

        generator.writeFieldName("resourceMetadata")
        generator.writeStartObject()
        this.resourceMetadata.serialize(generator)
        generator.writeEndObject()
    }

    public companion object {
        public fun parse(node: ObjectNode): SyncMediaObjectData {

            val durationMsTempRaw = node.get("durationMs")
            if (durationMsTempRaw === null) {
                throw IOException("JsonParser: Property missing when parsing SyncMediaObjectData: 'durationMs'")
            }

            // Presence and nullness are checked separately: {"durationMs": null} parses to a null
            // duration, while an object without the key throws.
            val durationMsTemp: Int? = if (durationMsTempRaw.isNull) {
                null
            } else {
                durationMsTempRaw.asInt()
            }

            val durationMsVar: Int? = durationMsTemp

            val resourceMetadataTempRaw = node.get("resourceMetadata")
            if (resourceMetadataTempRaw === null) {
                throw IOException("JsonParser: Property missing when parsing SyncMediaObjectData: 'resourceMetadata'")
            }
            if (resourceMetadataTempRaw !is ObjectNode) {
                throw IOException("JsonParser: Expected an object when parsing ResourceMetadata. Actual: $resourceMetadataTempRaw")
            }

            val resourceMetadataVar = ResourceMetadata.parse(resourceMetadataTempRaw)

            return SyncMediaObjectData(
                durationMsVar,
                resourceMetadataVar,
            )
        }
    }
}
