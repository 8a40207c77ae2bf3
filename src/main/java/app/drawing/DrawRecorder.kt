/*
 * Records drawing into a graphics layer through one shared content scope. Density, font scale,
 * layout direction and size fall back to the current content parameters. Each call to record wraps
 * the block so that it draws against the layer while it runs.
 */
package app.drawing

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.toIntSize

class DrawRecorder : Density {

    var content: DrawCacheParams = ItemDialogListener

    var recordScope: ContentDrawScope? = null

    override val fontScale: Float
        get() = content.density.fontScale

    override val density: Float
        get() = content.density.density

    /**
     * The default density is the recorder itself, whose values are read from content at the moment
     * the layer records.
     */
    fun record(
        graphicsLayer: GraphicsLayer,
        density: Density = this,
        layoutDirection: LayoutDirection = content.layoutDirection,
        size: IntSize = content.size.toIntSize(),
        block: ContentDrawScope.() -> Unit
    ) {
        graphicsLayer.record(
            density = density,
            layoutDirection = layoutDirection,
            size = size,
            block = RecordDrawBlock(
                recorder = this,
                density = density,
                layoutDirection = layoutDirection,
                size = size,
                block = block
            )
        )
    }
}
