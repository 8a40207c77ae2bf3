/*
 * Holds the type of a sync media object reference and maps it to and from JSON as a single "type"
 * field. That field is written into an object the caller has already opened.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public open class SyncMediaObjectRef(public val type: SyncMediaObjectRefType,) {
    /**
     * This method is open, so overriding classes may add fields, but parse only ever builds this
     * base class from the type field.
     */
    public open fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("type")
        this.type.serialize(generator)
    }

    public companion object {
        public fun parse(node: ObjectNode): SyncMediaObjectRef {

            val typeTempRaw = node.get("type")
            if (typeTempRaw === null) {
                throw IOException("JsonParser: Property missing when parsing SyncMediaObjectRef: 'type'")
            }

            val typeVar = SyncMediaObjectRefType.parse(typeTempRaw)

            return SyncMediaObjectRef(
                typeVar,
            )
        }
    }
}
