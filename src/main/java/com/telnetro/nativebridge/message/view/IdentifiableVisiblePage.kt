/*
 * Pairs a view index with the visible-page data of that view and converts the pair to and from a
 * JSON object. Both fields are required.
 */
package com.telnetro.nativebridge.message.view

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.readingsystem.base.WebClientVisiblePageData
import java.io.IOException

/** Writes its fields only; the caller opens and closes the object. */
data class IdentifiableVisiblePage(
    val viewIndex: Int,
    val visiblePage: WebClientVisiblePageData,
) {
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("viewIndex")
        generator.writeNumber(this.viewIndex)
        generator.writeFieldName("visiblePage")
        // visiblePage is a nested object. WebClientVisiblePageData.serialize is placed between a
        // start and an end object here, and parse requires an object under the same name.
        generator.writeStartObject()
        this.visiblePage.serialize(generator)
        generator.writeEndObject()
    }

    companion object {
        fun parse(node: ObjectNode): IdentifiableVisiblePage {
            val viewIndex: Int = node.get("viewIndex")?.let { n -> n.asInt() }
            ?: throw IOException("JsonParser: Property missing when parsing IdentifiableVisiblePage: 'viewIndex'")
            // A missing visiblePage is reported as a missing property. One that is present but not
            // an object, JSON null included, is reported as an expected object, so the two errors
            // tell the cases apart.
            val visiblePage: WebClientVisiblePageData = node.get("visiblePage")?.let { n -> (n as? ObjectNode)?.let { WebClientVisiblePageData.parse(it) } ?: throw IOException("JsonParser: Expected an object when parsing WebClientVisiblePageData. Actual: $n") }
            ?: throw IOException("JsonParser: Property missing when parsing IdentifiableVisiblePage: 'visiblePage'")
            return IdentifiableVisiblePage(viewIndex = viewIndex, visiblePage = visiblePage)
        }
    }
}
