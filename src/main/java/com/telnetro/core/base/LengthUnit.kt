/*
 * The units a Length may carry, written to JSON and read back by their exact upper-case string.
 */
package com.telnetro.core.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class LengthUnit(val value: String) {
    PX("PX"),
    PERCENT("PERCENT"),
    EM("EM"),
    REM("REM"),
    VW("VW"),
    VH("VH"),
    ;

    fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }

    companion object {
        /**
         * Built once, on first use, mapping each constant's string to the constant.
         */
        private val valueMapper: Map<String, LengthUnit> by lazy { values().associateBy { it.value } }

        fun parse(node: JsonNode): LengthUnit {
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for LengthUnit: '${node}'")
        }
    }
}
