/*
 * Holds a view and one envelope; the suspending invoke() passes that envelope to the view's
 * sendMessage.
 */
package com.telnetro.readingsystem.base

import com.telnetro.nativebridge.message.NativeBridgeEnvelope

internal class SendEnvelopeCoroutine(
  private val view: TelnetroReadingSystemView,
  private val envelope: NativeBridgeEnvelope
) {
  suspend fun invoke() {
    view.sendMessage(this.envelope)
  }
}
