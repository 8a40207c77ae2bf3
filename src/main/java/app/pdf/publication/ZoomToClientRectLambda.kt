/*
 * Defers a zoom to a client rectangle; invoking it calls zoomToClientRect with possibly null
 * options and returns the Transform directly, not a TelnetroResult.
 */
package app.pdf.publication

import com.telnetro.core.base.Rect
import com.telnetro.readingsystem.base.TransformRectZoomOptions

internal class ZoomToClientRectLambda(
    private val viewZoomer: TransformManager,
    private val rect: Rect,
    private val options: TransformRectZoomOptions?,
) : suspend () -> Transform {
    override suspend fun invoke(): Transform = viewZoomer.zoomToClientRect(rect, options)
}
