/*
 * Defers a zoom to a publication viewport position: the x and y lengths, scale and nullable
 * animation options are fixed at construction and passed on, and the resulting Transform is
 * returned unwrapped.
 */
package app.pdf.publication

import com.telnetro.core.base.Length
import com.telnetro.readingsystem.base.TransformAnimationOptions

internal class ZoomToPublicationPositionLambda(
    private val viewZoomer: TransformManager,
    private val xLength: Length,
    private val yLength: Length,
    private val scale: Double,
    private val options: TransformAnimationOptions?,
) : suspend () -> Transform {
    override suspend fun invoke(): Transform = viewZoomer.zoomToPublicationViewportPosition(xLength, yLength, scale, options)
}
