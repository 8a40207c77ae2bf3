/*
 * Inflates the blurred-background layout and puts the given bitmap in its image view. It forces
 * the layout to exactly width by height pixels and returns a snapshot of the whole layout as a new
 * bitmap.
 */
package app.share.image

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.drawToBitmap
import com.torberio.scoop.presentation.databinding.ViewInstagramChoice2Binding

/**
 * Render blurred card coroutine
 */
class RenderBlurredCardCoroutine(
    private val context: Context,
    private val bitmap: Bitmap,
    private val width: Int,
    private val height: Int
) {

    suspend operator fun invoke(): Bitmap {
        val binding = ViewInstagramChoice2Binding.inflate(
            LayoutInflater.from(context)
        )

        binding.ivBlurred.setImageBitmap(bitmap)

        // Both specs are EXACTLY, so the output matches width and height whatever the image's own
        // size. For example, 1080 and 1920 give a 1080 by 1920 bitmap.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)

        binding.root.measure(widthSpec, heightSpec)
        binding.root.layout(0, 0, width, height)

        // drawToBitmap throws if the view has not been laid out, which is why measure and layout
        // run first.
        return binding.root.drawToBitmap(Bitmap.Config.ARGB_8888)
    }
}
