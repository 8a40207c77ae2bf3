package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/** The options related to the how floating orphans are treated at layout time */
data class FloatingOrphanPenalizerOptions(
    /** The penalty given to a floating orphan */
    val penalty: Int
){
    /**
     * Emits only the field, not the surrounding braces; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("penalty")
        generator.writeNumber(this.penalty)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): FloatingOrphanPenalizerOptions {
            // There is no default: a missing key throws, while a JSON null value is read as 0.
            val penalty = (node["penalty"])?.asInt()
                ?: throw IOException("JsonParser: Property missing when parsing FloatingOrphanPenalizerOptions: 'penalty'");

            return FloatingOrphanPenalizerOptions(
                penalty = penalty,
            )
        }
    }
}
