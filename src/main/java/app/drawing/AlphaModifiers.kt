/*
 * Makes content translucent through a clipped graphics layer, and skips the layer entirely at full
 * opacity.
 */
package app.drawing

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

@Suppress("ModifierFactoryExtensionFunction")
fun Modifier.alpha(alpha: Float): Modifier {
    if (alpha == 1.0f) {
        return this
    }
    return graphicsLayer(alpha = alpha, clip = true)
}
