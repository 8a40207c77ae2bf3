/*
 * Holds three switches for which pointer kinds count: mouse and pen are off by default and touch
 * is on. The values are read from a Jackson object tree and written to a generator.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

data class PointerTypeOptions(
    val mouse: Boolean = false,
    val pen: Boolean = false,
    val touch: Boolean = true,
) {
    companion object {
        /**
         * An absent key takes the same default as the constructor. An explicit JSON null reads as
         * false through asBoolean, so {"touch": null} turns touch off.
         */
        fun parse(node: ObjectNode): PointerTypeOptions {
            val mouseNode = node.get("mouse")
            val mouse = if (mouseNode == null) {
                false
            } else {
                mouseNode.asBoolean()
            }
            val penNode = node.get("pen")
            val pen = if (penNode == null) {
                false
            } else {
                penNode.asBoolean()
            }
            val touchNode = node.get("touch")
            val touch = if (touchNode == null) {
                true
            } else {
                touchNode.asBoolean()
            }
            return PointerTypeOptions(
                mouse = mouse,
                pen = pen,
                touch = touch,
            )
        }
    }

    /**
     * Always writes all three keys, defaults included, into an object the caller has already
     * opened.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("mouse")
        generator.writeBoolean(mouse)

        generator.writeFieldName("pen")
        generator.writeBoolean(pen)

        generator.writeFieldName("touch")
        generator.writeBoolean(touch)
    }
}
