/*
 * Carries a navigation-started event for the reader view and converts it to and from Jackson JSON.
 * serialize appends three fields after the parent's fields, inside an object the caller has
 * opened. The companion parse rebuilds an instance from an ObjectNode and requires every key
 * except objectType.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

public class NavigationStartedEngineEventData(
    public override val objectType: EngineEventDataObjectType = EngineEventDataObjectType.NAVIGATION_STARTED_ENGINE_EVENT,
    public override val type: EngineEventDataType,
    public val dueToRenderingConfigChanged: Boolean,
    public val navigationAction: NavigationAction,
    public val replacedOngoingNavigation: Boolean,
): ReaderViewEngineEventData(objectType, type) {
    @Throws(IOException::class)
    public override fun serialize(generator: JsonGenerator) {
        // Parent fields are written first, so this subclass only appends its own.
        super.serialize(generator)

        generator.writeFieldName("dueToRenderingConfigChanged")
        generator.writeBoolean(this.dueToRenderingConfigChanged)
        generator.writeFieldName("navigationAction")
        // No object wrapper is written around navigationAction, so NavigationAction.serialize must
        // emit the complete value after the field name.
        this.navigationAction.serialize(generator)
        generator.writeFieldName("replacedOngoingNavigation")
        generator.writeBoolean(this.replacedOngoingNavigation)
    }
    
    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): NavigationStartedEngineEventData {
            // A missing objectType defaults to the navigation-started constant, matching the
            // constructor default.
            val objectType = if (node.get("objectType") != null) EngineEventDataObjectType.parse(node.get("objectType")) else EngineEventDataObjectType.NAVIGATION_STARTED_ENGINE_EVENT
            val type = EngineEventDataType.parse(
                node.get("type") ?: throw IOException("JsonParser: Property missing when parsing NavigationStartedEngineEventData: 'type'")
            )
            // Both booleans go through asBoolean, which yields false rather than throwing for a
            // value Jackson cannot read as a boolean; only a missing key raises IOException.
            val dueToRenderingConfigChanged = (
                node.get("dueToRenderingConfigChanged") ?: throw IOException("JsonParser: Property missing when parsing NavigationStartedEngineEventData: 'dueToRenderingConfigChanged'")
            ).asBoolean()
            // The raw node is passed on unchanged, so any check of its shape is left to
            // NavigationAction.parse.
            val navigationAction = NavigationAction.parse(
                node.get("navigationAction") ?: throw IOException("JsonParser: Property missing when parsing NavigationStartedEngineEventData: 'navigationAction'")
            )
            val replacedOngoingNavigation = (
                node.get("replacedOngoingNavigation") ?: throw IOException("JsonParser: Property missing when parsing NavigationStartedEngineEventData: 'replacedOngoingNavigation'")
            ).asBoolean()
            return NavigationStartedEngineEventData(objectType = objectType, type = type, dueToRenderingConfigChanged = dueToRenderingConfigChanged, navigationAction = navigationAction, replacedOngoingNavigation = replacedOngoingNavigation)
        }
    }
}
