package app.loading

import com.telnetro.nativebridge.message.NativeBridgeChannelId
import webresource.NativeBridge

abstract class BridgeClientBase {
    /**
     * Must be assigned before any request is sent; reading it earlier throws.
     */
    lateinit var bridgeInput: NativeBridge

    /**
     * The channel that this client's messages travel on.
     */
    open val channelId: NativeBridgeChannelId? get() = null

    open fun init() {}

    /**
     * Called once when the bridge is destroyed; clients fail or drop what they still wait for.
     */
    open fun onBridgeDestroyed() {}
}
