/*
 * Holds client coordinates, a zoom level and optional animation options, and on invocation asks
 * the transform manager to zoom there, returning its result.
 */
package app.pdf.publication

import com.telnetro.core.io.TelnetroResult

import com.telnetro.readingsystem.base.TransformAnimationOptions

internal class ZoomToClientPositionLambda(
    private val controller: TransformManager,
    private val clientX: Double,
    private val clientY: Double,
    private val zoomLevel: Double,
    private val options: TransformAnimationOptions?,
) : suspend () -> TelnetroResult<Unit> {

    override suspend operator fun invoke(): TelnetroResult<Unit> {
        // Named arguments keep clientX and clientY from being swapped.
        return controller.zoomToClientPosition(
            clientX = clientX,
            clientY = clientY,
            zoomLevel = zoomLevel,
            options = options,
        )
    }
}
