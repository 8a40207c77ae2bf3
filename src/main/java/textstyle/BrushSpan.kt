/*
 * Paints text with a shader built from an optional brush, plus a fixed alpha.
 */
package textstyle

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush
import textpaint.setAlpha

class BrushSpan(
    val brush: ShaderBrush?,
    val alpha: Float
) : CharacterStyle(), UpdateAppearance {

    val sizeState = mutableStateOf(Size.Unspecified)

    /**
     * Re-runs createShader only when sizeState holds a different size. A null brush yields a null
     * shader, which clears any shader on the paint.
     */
    val shaderState = derivedStateOf { brush?.createShader(sizeState.value) }

    override fun updateDrawState(paint: TextPaint) {
        paint.setAlpha(alpha)
        paint.shader = shaderState.value
    }

}
