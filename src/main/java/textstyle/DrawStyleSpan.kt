/*
 * Applies a fill or stroke drawing style to spanned text by rewriting the TextPaint every time the
 * span is drawn. A Fill sets only the paint style. A Stroke also copies its width, miter, join,
 * cap and path effect. The private mappers below translate the join and cap, falling back to MITER
 * and BUTT for any value they do not list.
 */
package textstyle

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import app.graphics.drawing.DrawStyle
import app.graphics.drawing.Fill
import app.graphics.drawing.Stroke
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect

class DrawStyleSpan(
    val style: DrawStyle
) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        // A null paint is skipped, so no style is applied.
        paint ?: return

        when (val style = style) {
            // Fill leaves any stroke width, join or cap already set on the paint untouched.
            Fill -> {
                paint.style = Paint.Style.FILL
            }
            is Stroke -> {
                paint.style = Paint.Style.STROKE

                paint.strokeWidth = style.width
                paint.strokeMiter = style.miter

                paint.strokeJoin = style.join.asAndroidJoin()
                paint.strokeCap = style.cap.asAndroidCap()

                // PathEffect
                paint.pathEffect = style.pathEffect?.asAndroidPathEffect()
            }
        }
    }
}

private fun StrokeJoin.asAndroidJoin() = when (this) {
    StrokeJoin.Miter -> {
        Paint.Join.MITER
    }

    StrokeJoin.Round -> {
        Paint.Join.ROUND
    }

    StrokeJoin.Bevel -> {
        Paint.Join.BEVEL
    }

    else -> {
        Paint.Join.MITER
    }
}

private fun StrokeCap.asAndroidCap() = when (this) {
    StrokeCap.Butt -> {
        Paint.Cap.BUTT
    }

    StrokeCap.Round -> {
        Paint.Cap.ROUND
    }

    StrokeCap.Square -> {
        Paint.Cap.SQUARE
    }

    else -> {
        Paint.Cap.BUTT
    }
}
