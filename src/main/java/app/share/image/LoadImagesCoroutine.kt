/*
 * Builds up to four share cards from one quote and adds each to the dialog's adapter as soon as it
 * is ready. Cards 1, 2 and 4 inflate the same card layout and fill in its text and thumbnail. Each
 * is measured at a fixed width with free height and drawn into a round-cornered bitmap inside a
 * Dispatchers.IO block. Card 3 comes straight from StoryBitmapGenerator. Any card whose render
 * throws, or whose bitmap or background comes back null, is left out, and the later cards still
 * run.
 */
package app.share.image

import android.view.LayoutInflater
import android.view.View
import app.resource.DimenRes
import app.resource.DrawableRes
import com.torberio.scoop.presentation.databinding.ViewInstagramChoice1Binding
import com.torberio.scoop.presentation.share.ShareQuoteDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Load images coroutine coordinator
 */
class LoadImagesCoroutine(
    private val shareDialog: ShareQuoteDialog,
    private val quote: String,
    private val title: String,
    private val author: String,
    private val imageUrl: String
) {

    /**
     * Cards are added one by one rather than in a batch, so ids 0, 1, 2 and 3 arrive in that
     * order. A skipped card leaves a gap: if card 2 fails, the adapter gets ids 0, 2 and 3.
     */
    suspend operator fun invoke() {
        // A null context ends the whole load with no cards added.
        val context = shareDialog.context ?: return

        // Card 1: Product Cover - Render in background
        val productCoverBitmap = withContext(Dispatchers.IO) {
            // Any Throwable from inflating, loading, measuring or drawing makes this block yield
            // null, so only card 1 is dropped.
            try {
                val binding = ViewInstagramChoice1Binding.inflate(
                    LayoutInflater.from(context)
                )

                // Quotes over 250 characters are cut to 247 plus three dots, 250 in all. A
                // 300-character quote keeps its first 247, while one of exactly 250 is shown
                // unchanged.
                binding.tvQuote.setText(if (quote.length > 250) quote.substring(0, 247) + "..." else quote)
                binding.tvTitleItem.setText(title)
                binding.tvAuthor.setText(author)

                val thumbSize = context.resources.getDimensionPixelSize(DimenRes.dimen_32dp)
                // The thumbnail is requested at the 32dp size in both directions. A null result
                // falls back to the placeholder drawable so the card still renders.
                val thumbnail = StoryBitmapGenerator.loadBitmapSuspend(context, imageUrl, thumbSize, thumbSize)
                if (thumbnail != null) {
                    binding.ivSmallProductItem.setImageBitmap(thumbnail)
                } else {
                    binding.ivSmallProductItem.setImageResource(DrawableRes.placeholder_product)
                }

                // Render at exact card width
                val widthPx = context.resources.getDimensionPixelSize(DimenRes.dimen_315dp)
                // EXACTLY pins the width to 315dp in pixels, while UNSPECIFIED lets the layout
                // take whatever height its text needs, so a longer quote gives a taller card.
                val widthSpec = View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

                // draw relies on the sizes and positions these two calls set, and the bitmap below
                // takes its height from measuredHeight.
                binding.root.measure(widthSpec, heightSpec)
                val height = binding.root.measuredHeight
                binding.root.layout(0, 0, widthPx, height)

                // ARGB_8888 keeps an alpha channel, so the corners clipped away below stay
                // transparent.
                val bitmap = android.graphics.Bitmap.createBitmap(widthPx, height, android.graphics.Bitmap.Config.ARGB_8888)
                val canvas = android.graphics.Canvas(bitmap)

                // Apply rounded corners
                val cornerRadius = context.resources.getDimension(DimenRes.dimen_16dp)
                val path = android.graphics.Path()
                path.addRoundRect(
                    android.graphics.RectF(0f, 0f, widthPx.toFloat(), height.toFloat()),
                    cornerRadius,
                    cornerRadius,
                    android.graphics.Path.Direction.CW
                )
                // Clipping before draw discards whatever the layout paints outside the rectangle
                // with 16dp rounded corners.
                canvas.clipPath(path)

                binding.root.draw(canvas)

                bitmap
            } catch (e: Throwable) {
                null
            }
        }

        // Card 1 is type 3, which the adapter shows as the card over bgBitmap. It is added only if
        // createBackgroundBitmap, fed the original imageUrl, also returns a bitmap.
        productCoverBitmap?.let { bitmap ->
            val blurredBitmap = StoryBitmapGenerator.createBackgroundBitmap(context, imageUrl)
            blurredBitmap?.let {
                shareDialog.addImageToAdapter(
                    ShareableImage(
                        id = 0,
                        type = 3,
                        bitmap = bitmap,
                        bgBitmap = it
                    )
                )
            }
        }

        // Card 2: Dark Theme
        val darkThemeBitmap = withContext(Dispatchers.IO) {
            try {
                val binding = ViewInstagramChoice1Binding.inflate(
                    LayoutInflater.from(context)
                )

                // Uses the same render steps as card 1, except that applyDarkTheme restyles the
                // binding before the text and thumbnail are set.
                StoryBitmapGenerator.applyDarkTheme(context, binding)

                binding.tvQuote.setText(if (quote.length > 250) quote.substring(0, 247) + "..." else quote)
                binding.tvTitleItem.setText(title)
                binding.tvAuthor.setText(author)

                val thumbSize = context.resources.getDimensionPixelSize(DimenRes.dimen_32dp)
                val thumbnail = StoryBitmapGenerator.loadBitmapSuspend(context, imageUrl, thumbSize, thumbSize)
                if (thumbnail != null) {
                    binding.ivSmallProductItem.setImageBitmap(thumbnail)
                } else {
                    binding.ivSmallProductItem.setImageResource(DrawableRes.placeholder_product)
                }

                // Render at exact card width
                val widthPx = context.resources.getDimensionPixelSize(DimenRes.dimen_315dp)
                val widthSpec = View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

                binding.root.measure(widthSpec, heightSpec)
                val height = binding.root.measuredHeight
                binding.root.layout(0, 0, widthPx, height)

                val bitmap = android.graphics.Bitmap.createBitmap(widthPx, height, android.graphics.Bitmap.Config.ARGB_8888)
                val canvas = android.graphics.Canvas(bitmap)

                // Apply rounded corners
                val cornerRadius = context.resources.getDimension(DimenRes.dimen_16dp)
                val path = android.graphics.Path()
                path.addRoundRect(
                    android.graphics.RectF(0f, 0f, widthPx.toFloat(), height.toFloat()),
                    cornerRadius,
                    cornerRadius,
                    android.graphics.Path.Direction.CW
                )
                canvas.clipPath(path)

                binding.root.draw(canvas)

                bitmap
            } catch (e: Throwable) {
                null
            }
        }

        // Card 2 is type 1, so the pager shows the copy-to-clipboard label for it. Its bgBitmap is
        // built from the rendered card itself via createFullPageBitmap, and the adapter shows that
        // bgBitmap instead of the card.
        darkThemeBitmap?.let { bitmap ->
            val fullBitmap = StoryBitmapGenerator.createFullPageBitmap(context, bitmap)
            fullBitmap?.let {
                shareDialog.addImageToAdapter(
                    ShareableImage(
                        id = 1,
                        type = 1,
                        bitmap = bitmap,
                        bgBitmap = it
                    )
                )
            }
        }

        // Card 3: Quote image
        val largeTextBitmap = StoryBitmapGenerator.createQuoteBitmap(
            context, quote, title, author, imageUrl
        )
        // Card 3 is type 2 with no bgBitmap, so the adapter's sticker view shows this bitmap
        // itself. createQuoteBitmap is called outside any withContext block.
        largeTextBitmap?.let { bitmap ->
            shareDialog.addImageToAdapter(
                ShareableImage(
                    id = 2,
                    type = 2,
                    bitmap = bitmap
                )
            )
        }

        // Card 4: Plain card with a full-page version - Render in background
        val productCoverBitmap2 = withContext(Dispatchers.IO) {
            // Card 4 repeats card 1's light render step for step. Only the pairing after it
            // differs.
            try {
                val binding = ViewInstagramChoice1Binding.inflate(
                    LayoutInflater.from(context)
                )

                binding.tvQuote.setText(if (quote.length > 250) quote.substring(0, 247) + "..." else quote)
                binding.tvTitleItem.setText(title)
                binding.tvAuthor.setText(author)

                val thumbSize = context.resources.getDimensionPixelSize(DimenRes.dimen_32dp)
                val thumbnail = StoryBitmapGenerator.loadBitmapSuspend(context, imageUrl, thumbSize, thumbSize)
                if (thumbnail != null) {
                    binding.ivSmallProductItem.setImageBitmap(thumbnail)
                } else {
                    binding.ivSmallProductItem.setImageResource(DrawableRes.placeholder_product)
                }

                // Render at exact card width
                val widthPx = context.resources.getDimensionPixelSize(DimenRes.dimen_315dp)
                val widthSpec = View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

                binding.root.measure(widthSpec, heightSpec)
                val height = binding.root.measuredHeight
                binding.root.layout(0, 0, widthPx, height)

                val bitmap = android.graphics.Bitmap.createBitmap(widthPx, height, android.graphics.Bitmap.Config.ARGB_8888)
                val canvas = android.graphics.Canvas(bitmap)

                // Apply rounded corners
                val cornerRadius = context.resources.getDimension(DimenRes.dimen_16dp)
                val path = android.graphics.Path()
                path.addRoundRect(
                    android.graphics.RectF(0f, 0f, widthPx.toFloat(), height.toFloat()),
                    cornerRadius,
                    cornerRadius,
                    android.graphics.Path.Direction.CW
                )
                canvas.clipPath(path)

                binding.root.draw(canvas)

                bitmap
            } catch (e: Throwable) {
                null
            }
        }

        // Like card 2, card 4 is type 1 and takes its bgBitmap from createFullPageBitmap on its
        // own rendered card. It differs from card 2 only in lacking the dark theme.
        productCoverBitmap2?.let { bitmap ->
            val blurredBitmap = StoryBitmapGenerator.createFullPageBitmap(context, bitmap)
            blurredBitmap?.let {
                shareDialog.addImageToAdapter(
                    ShareableImage(
                        id = 3,
                        type = 1,
                        bitmap = bitmap,
                        bgBitmap = it
                    )
                )
            }
        }
    }
}
