package com.telnetro.readingsystem.renderer

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

/**
 * Options of the flip-book renderer. The renderer is used with its defaults; no option is set
 * from the native side.
 */
class FlipBookRendererOptions {

    fun serialize(generator: JsonGenerator) {}

    companion object {
        fun parse(node: ObjectNode): FlipBookRendererOptions = FlipBookRendererOptions()
    }
}
