/*
 * Lists the gesture kinds as enum constants whose JSON form is their value string, written by
 * serialize and read back by parse through a value lookup.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class ReaderViewGestureType(val value: String) {
    PAN_ZOOM("PAN_ZOOM"),
    SWIPE_NAVIGATION("SWIPE_NAVIGATION");

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }

    companion object {
        /**
         * Built once on first use, mapping each constant's value string to that constant.
         */
        private val valueMapper by lazy {
            val map = HashMap<String, ReaderViewGestureType>()
            ReaderViewGestureType.values().forEach {
                map[it.value] = it
            }
            map
        }

        @Throws(IOException::class)
        fun parse(node: JsonNode): ReaderViewGestureType {
            // Matching is exact and case-sensitive, so "pan_zoom" in lowercase raises an
            // IOException.
            return valueMapper[node.asText()]
                ?: throw IOException("JsonParser: Unexpected enum value for ReaderViewGestureType: '${node}'")
        }
    }
}
