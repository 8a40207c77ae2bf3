/*
 * Bridge-ready message with no fields of its own: `serialize` writes just the inherited type tag,
 * and `parse` ignores the node's content entirely.
 */
package com.telnetro.nativebridge.message

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

class BridgeReadyNotification: NativeBridgeMessage(type = "IChannelReadyNotification") {

    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    companion object {

        fun parse(node: ObjectNode): BridgeReadyNotification {
            return BridgeReadyNotification()
        }

    }

}
