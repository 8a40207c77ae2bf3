/*
 * Models the unit a PDF content position timeline is measured in, with one subtype per unit:
 * Documents and Pages. Each subtype fixes its unit in the constructor, so an instance carries no
 * other state. Serialization writes only the unit field into an object the caller has already
 * opened, and parsing builds the subtype without reading the node.
 */
package com.telnetro.readingsystem.formatadapter.pdf

import com.telnetro.readingsystem.base.ContentPositionTimelineUnit
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

sealed class PdfContentPositionTimelineOptions(
    val unit: ContentPositionTimelineUnit,
) {
    /**
     * Writes the field name and then lets the unit write its own value, so the two subtypes
     * produce the same shape and differ only in the unit.
     */
    open fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("unit")
        unit.serialize(generator)
    }

    class Documents : PdfContentPositionTimelineOptions(unit = ContentPositionTimelineUnit.DOCUMENTS) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        companion object {
            /**
             * The node is never read, because a Documents instance has no settings beyond its
             * fixed unit.
             */
            fun parse(node: ObjectNode): Documents {
                return Documents()
            }
        }
    }

    class Pages : PdfContentPositionTimelineOptions(unit = ContentPositionTimelineUnit.PAGES) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        companion object {
            /**
             * As with Documents, the node is ignored and each call returns a new Pages instance.
             */
            fun parse(node: ObjectNode): Pages {
                return Pages()
            }
        }
    }
}
