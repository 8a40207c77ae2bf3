package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * A navigation ended engine event is emitted after a navigation is finished and subsequent content has been drawn in the rendered content view.
 *
 * @param `objectType` Denotes the object subtype to support having multiple object types with different properties in the same array.
 * @param `type` Denotes the event type.
 * @param `navigationAction` Denotes what navigation action was performed.
 */
public class NavigationEndedEngineEventData constructor(
    `objectType`: EngineEventDataObjectType = EngineEventDataObjectType.NAVIGATION_ENDED_ENGINE_EVENT,
    `type`: EngineEventDataType,
    val navigationAction: NavigationAction,
) : ReaderViewEngineEventData(objectType, type) {
    /**
     * Fields are written into an object the caller has already started. The base fields come
     * first, then navigationAction as a bare string, through NavigationAction.serialize.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)

        generator.writeFieldName("navigationAction")
        navigationAction.serialize(generator)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): NavigationEndedEngineEventData {
            // If objectType is absent, it falls back to NAVIGATION_ENDED_ENGINE_EVENT, the same
            // default the constructor uses.
            val `objectType` = node.get("objectType")?.let { EngineEventDataObjectType.parse(it) } ?: EngineEventDataObjectType.NAVIGATION_ENDED_ENGINE_EVENT

            // Unlike objectType, type has no default, so a missing key is an error.
            val `type` = node.get("type")?.let { EngineEventDataType.parse(it) }
            if (`type` == null) {
                throw IOException("""JsonParser: Property missing when parsing NavigationEndedEngineEventData: 'type'""")
            }

            // A missing key throws here. A present key with an unknown action string throws from
            // NavigationAction.parse instead, so both cases end in an IOException.
            val `navigationAction` = node.get("navigationAction")?.let { NavigationAction.parse(it) }
            if (`navigationAction` == null) {
                throw IOException("""JsonParser: Property missing when parsing NavigationEndedEngineEventData: 'navigationAction'""")
            }

            return NavigationEndedEngineEventData(
                `objectType`,
                type,
                navigationAction,
            )
        }
    }
}
