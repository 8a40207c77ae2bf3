/*
 * Maps the two renderer scroll event kinds to the exact strings used on the wire, writing an entry
 * as its string and reading a string back into an entry.
 */
package com.telnetro.nativebridge.message.view

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class ViewRendererScrollEventNotificationEventType(val value: String) {
    /// Scrolling has been canceled.
    RENDERER_SCROLL_CANCELED("rendererScrollCanceled"),
    /// Renderer scrolling has been started.
    RENDERER_SCROLL_STARTED("rendererScrollStarted");

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /**
         * Built once, on the first parse, from every entry's value; if two entries shared a value,
         * the later one would win.
         */
        private val valueMapper: Map<String, ViewRendererScrollEventNotificationEventType> by lazy {
            val mapper = HashMap<String, ViewRendererScrollEventNotificationEventType>()
            entries.forEach {
                mapper[it.value] = it
            }
            mapper
        }

        @Throws(IOException::class)
        fun parse(node: JsonNode): ViewRendererScrollEventNotificationEventType {
            // asText is used on any node kind, so a number such as 5 is looked up as "5" and
            // fails, and any unknown text throws an IOException quoting the node's JSON.
            return valueMapper[node.asText()] ?: throw IOException(
                "JsonParser: Unexpected enum value for ViewRendererScrollEventNotificationEventType: '$node'"
            )
        }
    }
}
