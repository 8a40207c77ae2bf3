/*
 * Pushes a renderer configuration to the view side as a notification; invoking it does not suspend
 * and returns nothing.
 */
package app.pdf.publication

import com.telnetro.nativebridge.message.view.RendererConfiguration
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification

internal class SetRendererOptionsLambda(
    private val controller: ReaderViewImpl,
) : (RendererConfiguration) -> Unit {

    override operator fun invoke(configuration: RendererConfiguration) {
        val viewChannel = controller.viewChannel
        val notification = ViewOutgoingNotification.SetRendererOptions(configuration)
        // The notification is addressed with the view channel's own id.
        viewChannel.bridgeInput.send(notification, viewChannel.channelId)
    }
}
