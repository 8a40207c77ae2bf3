package app.loading

import webresource.NativeBridge

abstract class BridgeClientBase {
    /**
     * Must be assigned before any request is sent; reading it earlier throws.
     */
    lateinit var bridgeInput: NativeBridge
    open fun init() {}
}
