/*
 * Defers a zoom to a rectangle in publication viewport space measured in the given LengthUnit;
 * invoking it calls zoomToPublicationViewportRect with nullable options and returns the Transform
 * directly.
 */
package app.pdf.publication

import com.telnetro.core.base.LengthUnit
import com.telnetro.core.base.Rect
import com.telnetro.readingsystem.base.TransformRectZoomOptions

internal class ZoomToPublicationViewportRectLambda(
    private val viewZoomer: TransformManager,
    private val rect: Rect,
    private val unit: LengthUnit,
    private val options: TransformRectZoomOptions?,
) : suspend () -> Transform {
    override suspend fun invoke(): Transform = viewZoomer.zoomToPublicationViewportRect(rect, unit, options)
}
