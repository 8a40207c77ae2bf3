/*
 * Implements the reader view transform manager by sending each transform or zoom request as a
 * ViewOutgoingRequest over the ViewBridge, tagged with the bridge's channelId, and awaiting the
 * reply. Each suspend variant turns the outcome into a result: a completed await gives
 * TelnetroResult.Success, and any Throwable thrown by send or await becomes TelnetroResult.Error
 * through toTelnetroException. Each callback variant builds a lambda object from this manager and
 * its arguments and passes it to launchAndThen along with the success and error callbacks.
 * canTransform and activeTransform are fixed at construction and no method here changes them.
 */
package app.pdf.publication

import app.loading.ViewBridge
import app.reader.launchAndThen
import com.telnetro.core.base.Length
import com.telnetro.core.base.LengthUnit
import com.telnetro.core.base.Rect
import com.telnetro.core.io.TelnetroResult
import com.telnetro.nativebridge.message.view.ViewOutgoingRequest
import com.telnetro.readingsystem.base.ReaderViewTransformManager
import com.telnetro.readingsystem.base.TransformAnimationOptions
import com.telnetro.readingsystem.base.TransformData
import com.telnetro.readingsystem.base.TransformRectZoomOptions
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.toTelnetroException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class TransformManager(
    override val canTransform: Boolean,
    override val activeTransform: TransformData?,
    private val channel: ViewBridge,
) : ReaderViewTransformManager, CoroutineScope {

    /**
     * The context holds only the main dispatcher and no Job, so code started in this scope runs on
     * the main thread and has no parent job to cancel it with.
     */
    override val coroutineContext: CoroutineContext
        get() {
            return Dispatchers.Main
        }

    override suspend fun applyTransform(
        data: TransformData?,
        options: TransformAnimationOptions?,
    ): TelnetroResult<Unit> {
        return try {
            // await suspends until the bridge answers this request, so Success is returned only
            // after the view side has replied, not merely after the message is queued.
            channel.bridgeInput.send(ViewOutgoingRequest.ApplyTransform(data, options), channel.channelId).await()
            TelnetroResult.Success(Unit)
        } catch (throwable: Throwable) {
            // Failures are returned as a value rather than thrown, so callers of the suspend
            // variants check the result type instead of catching.
            TelnetroResult.Error(throwable.toTelnetroException())
        }
    }

    override suspend fun removeActiveTransform(
        options: TransformAnimationOptions?,
    ): TelnetroResult<Unit> {
        return try {
            // The options are forwarded as given, including null.
            channel.bridgeInput.send(ViewOutgoingRequest.RemoveActiveTransform(options), channel.channelId).await()
            TelnetroResult.Success(Unit)
        } catch (throwable: Throwable) {
            TelnetroResult.Error(throwable.toTelnetroException())
        }
    }

    override suspend fun zoomToClientPosition(
        clientX: Double,
        clientY: Double,
        zoomLevel: Double,
        options: TransformAnimationOptions?,
    ): TelnetroResult<Unit> {
        return try {
            // The client coordinates and zoom level go into the request unchanged, with no
            // conversion or range check in this method.
            channel.bridgeInput.send(
                ViewOutgoingRequest.ZoomToClientPosition(clientX, clientY, zoomLevel, options),
                channel.channelId,
            ).await()
            TelnetroResult.Success(Unit)
        } catch (throwable: Throwable) {
            TelnetroResult.Error(throwable.toTelnetroException())
        }
    }

    override suspend fun zoomToClientRect(
        rect: Rect,
        options: TransformRectZoomOptions?,
    ): TelnetroResult<Unit> {
        return try {
            // A null options value is forwarded as null here, unlike
            // zoomToPublicationViewportRect.
            channel.bridgeInput.send(ViewOutgoingRequest.ZoomToClientRect(rect, options), channel.channelId).await()
            TelnetroResult.Success(Unit)
        } catch (throwable: Throwable) {
            TelnetroResult.Error(throwable.toTelnetroException())
        }
    }

    override suspend fun zoomToPublicationViewportPosition(
        x: Length,
        y: Length,
        scale: Double,
        options: TransformAnimationOptions?,
    ): TelnetroResult<Unit> {
        return try {
            // x and y are Length values, so their units travel inside the request, while scale is
            // a plain Double.
            channel.bridgeInput.send(
                ViewOutgoingRequest.ZoomToPublicationViewportPosition(x, y, scale, options),
                channel.channelId,
            ).await()
            TelnetroResult.Success(Unit)
        } catch (throwable: Throwable) {
            TelnetroResult.Error(throwable.toTelnetroException())
        }
    }

    override suspend fun zoomToPublicationViewportRect(
        rect: Rect,
        unit: LengthUnit,
        options: TransformRectZoomOptions?,
    ): TelnetroResult<Unit> {
        return try {
            // A null options argument is replaced with a default TransformRectZoomOptions(), so
            // this request always carries a non-null options object.
            channel.bridgeInput.send(ViewOutgoingRequest.ZoomToPublicationViewportRect(rect, unit, options ?: TransformRectZoomOptions()), channel.channelId).await()

            TelnetroResult.Success(Unit)
        } catch (throwable: Throwable) {
            TelnetroResult.Error(throwable.toTelnetroException())
        }
    }

    /**
     * Callback form of the suspend applyTransform. It returns as soon as launchAndThen is called,
     * and the outcome is reported only through onSuccess or onError.
     */
    override fun applyTransform(
        data: TransformData?,
        options: TransformAnimationOptions?,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        launchAndThen(ApplyTransformLambda(this, data, options), onSuccess, onError)
    }

    override fun removeActiveTransform(
        options: TransformAnimationOptions?,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        launchAndThen(RemoveActiveTransformLambda(this, options), onSuccess, onError)
    }

    override fun zoomToClientPosition(
        clientX: Double,
        clientY: Double,
        zoomLevel: Double,
        options: TransformAnimationOptions?,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        // The lambda object captures this manager and the arguments, which are passed on
        // unchanged.
        launchAndThen(ZoomToClientPositionLambda(this, clientX, clientY, zoomLevel, options), onSuccess, onError)
    }

    override fun zoomToClientRect(
        rect: Rect,
        options: TransformRectZoomOptions?,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        launchAndThen(ZoomToClientRectLambda(this, rect, options), onSuccess, onError)
    }

    override fun zoomToPublicationViewportPosition(
        x: Length,
        y: Length,
        scale: Double,
        options: TransformAnimationOptions?,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        launchAndThen(ZoomToPublicationPositionLambda(this, x, y, scale, options), onSuccess, onError)
    }

    /**
     * Unlike the suspend overload, this overload takes non-null options, so the default
     * substitution in the suspend version is never needed when it is called from here.
     */
    override fun zoomToPublicationViewportRect(
        rect: Rect,
        unit: LengthUnit,
        options: TransformRectZoomOptions,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        launchAndThen(ZoomToPublicationViewportRectLambda(this, rect, unit, options), onSuccess, onError)
    }
}
