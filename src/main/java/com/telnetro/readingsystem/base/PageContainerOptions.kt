/*
 * Holds page-container options, which are only title options, and maps them to and from Jackson
 * JSON as a nested titleOptions object.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

public data class PageContainerOptions(
    public val titleOptions: TitlePageContainerOptions = TitlePageContainerOptions(),
) {
    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {

        generator.writeFieldName("titleOptions")
        generator.writeStartObject()
        this.titleOptions.serialize(generator)
        generator.writeEndObject()
    }
    
    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): PageContainerOptions {
            // An absent titleOptions key gives the default options, but a present key must hold an
            // object; an explicit JSON null is not an ObjectNode and throws.
            val titleOptions = (if (node.get("titleOptions") == null) TitlePageContainerOptions() else TitlePageContainerOptions.parse(node.get("titleOptions") as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing TitlePageContainerOptions. Actual: " + node.get("titleOptions"))))
            return PageContainerOptions(titleOptions = titleOptions)
        }
    }
}
