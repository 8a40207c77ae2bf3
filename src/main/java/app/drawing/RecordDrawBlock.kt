/*
 * Wraps a content-drawing block so it can run as the recording lambda of a graphics layer. When
 * invoked, it borrows the recorder's shared content scope and points that scope's draw context at
 * the layer's canvas, density, layout direction and size. It then runs the block and puts every
 * previous value back. The recorder's record scope must be set before the layer records.
 */
package app.drawing

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

internal class RecordDrawBlock(
    private val recorder: DrawRecorder,
    private val density: Density,
    private val layoutDirection: LayoutDirection,
    private val size: IntSize,
    private val block: ContentDrawScope.() -> Unit
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        // Throws if the recorder's scope was never assigned, and nothing is drawn in that case.
        val recordScope = recorder.recordScope!!
        val canvas = scope.drawContext.canvas
        // An IntSize of 100 by 50 becomes a layer size of 100f by 50f.
        val layerSize = Size(size.width.toFloat(), size.height.toFloat())
        val drawContext = recordScope.drawContext
        val previousDensity = drawContext.density
        val previousLayoutDirection = drawContext.layoutDirection
        val previousCanvas = drawContext.canvas
        val previousSize = drawContext.size
        val previousLayer = drawContext.graphicsLayer

        // Point the content scope at the layer's canvas while the block runs
        drawContext.density = density
        drawContext.layoutDirection = layoutDirection
        drawContext.canvas = canvas
        drawContext.size = layerSize
        drawContext.graphicsLayer = null
        canvas.save()

        try {
            block.invoke(recordScope)
        } finally {
            canvas.restore()
            drawContext.density = previousDensity
            drawContext.layoutDirection = previousLayoutDirection
            drawContext.canvas = previousCanvas
            drawContext.size = previousSize
            drawContext.graphicsLayer = previousLayer
        }
    }
}
