/*
 * Holds a single goto flag and converts it to and from JSON. The flag is always written and is
 * read back with a false default.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class ReaderViewGotoOptions(
    val setReadingPositionToVisibleRangeStart: Boolean = false
) {

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("setReadingPositionToVisibleRangeStart")
        generator.writeBoolean(this.setReadingPositionToVisibleRangeStart)
    }

    companion object {
        fun parse(node: ObjectNode): ReaderViewGotoOptions {
            var setReadingPositionToVisibleRangeStart: Boolean? = null

            // A missing key gives false, as does a value that asBoolean cannot read as true, such
            // as a JSON null.
            setReadingPositionToVisibleRangeStart = node.get("setReadingPositionToVisibleRangeStart")?.let { it.asBoolean() } ?: false

            return ReaderViewGotoOptions(
                setReadingPositionToVisibleRangeStart = setReadingPositionToVisibleRangeStart
            )
        }
    }
}
