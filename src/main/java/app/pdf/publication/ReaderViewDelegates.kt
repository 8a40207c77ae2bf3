package app.pdf.publication

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification
import com.telnetro.readingsystem.base.ReaderViewOptions
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A ReaderView setting kept on the native side and sent to the view on every assignment; the
 * value is stored only after the notification went out.
 */
internal abstract class ViewSettingDelegate<T>(
    private var value: T,
    private val view: ReaderViewImpl,
) : ReadWriteProperty<Any?, T> {
    abstract fun notification(value: T): NativeBridgeMessage

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        view.viewChannel.bridgeInput.sendNotification(notification(value), view.viewChannel.channelId)
        this.value = value
    }
}

/** ReaderView.options: sent as SetViewOptions. */
internal class OptionsDelegate(initial: ReaderViewOptions, view: ReaderViewImpl) :
    ViewSettingDelegate<ReaderViewOptions>(initial, view) {
    override fun notification(value: ReaderViewOptions) = ViewOutgoingNotification.SetViewOptions(value)
}

/** ReaderView.refreshOnResizeEnabled (on until changed): sent as SetRefreshOnResizeEnabled. */
internal class RefreshOnResizeDelegate(view: ReaderViewImpl) : ViewSettingDelegate<Boolean>(true, view) {
    override fun notification(value: Boolean) = ViewOutgoingNotification.SetRefreshOnResizeEnabled(value)
}

/** ReaderView.contentSelectionEnabled (on until changed): sent as SetContentSelectionEnabled. */
internal class ContentSelectionDelegate(view: ReaderViewImpl) : ViewSettingDelegate<Boolean>(true, view) {
    override fun notification(value: Boolean) = ViewOutgoingNotification.SetContentSelectionEnabled(value)
}

/**
 * ReaderView.scriptedContentDocumentEventHandlersEnabled (off until changed): sent as
 * SetContentDocumentEventHandlersEnabled.
 */
internal class ScriptedContentDelegate(view: ReaderViewImpl) : ViewSettingDelegate<Boolean>(false, view) {
    override fun notification(value: Boolean) = ViewOutgoingNotification.SetContentDocumentEventHandlersEnabled(value)
}
