/*
 * Converts each navigation action to its JSON string and back. serialize writes the constant's
 * string value, and parse looks up a node's text in a table built from those same strings, so
 * every constant round-trips unchanged.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/** Denotes how a reader view is navigated. */
public enum class NavigationAction(val value: String) {
    NEXT_CONTENT_RANGE("NEXT_CONTENT_RANGE"),
    PREVIOUS_CONTENT_RANGE("PREVIOUS_CONTENT_RANGE"),
    NEXT_RENDERABLE_PAGE("NEXT_RENDERABLE_PAGE"),
    PREVIOUS_RENDERABLE_PAGE("PREVIOUS_RENDERABLE_PAGE"),
    CURRENT("CURRENT"),
    GOTO("GOTO");

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /**
         * Built once, on the first parse call, and keyed by each constant's string value, not its
         * name.
         */
        private val valueMapper = lazy {
            val tmpValueMapper: HashMap<String, NavigationAction> = hashMapOf()
            NavigationAction.values().forEach {
                tmpValueMapper[it.value] = it
            }

            tmpValueMapper
        }

        @Throws(IOException::class)
        fun parse(node: JsonNode): NavigationAction {
            // asText never returns null: a numeric node such as 3 gives "3", which has no entry,
            // so parse throws instead of returning a value.
            return valueMapper.value[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for NavigationAction: '$node'")
        }
    }
}
